/*
 * Supplies BigDecimal constants, conversions, arithmetic operators and value comparisons, so
 * amounts can be written with Kotlin operators, plus scaling of an amount into a currency's minor
 * units.
 */
package com.shopify.pos.kmmshared.models

import com.shopify.pos.kmmshared.internal.minorUnits
import java.math.BigDecimal
import kotlin.math.pow

public const val TEN_DOUBLE = 10.0
public val ZERO = BigDecimal(0)
public val ONE = BigDecimal(1)
public val TEN = BigDecimal(10)
public const val DEFAULT_SCALE_DIVISION: Short = 15 // Default scale for division operations
public val NEGATIVE_ONE = BigDecimal(-1)

public fun String.toBigDecimal(): BigDecimal = BigDecimal(this)

/**
 * Going through toString keeps the double's short decimal text, so 0.1 becomes 0.1 rather than the
 * long binary expansion that BigDecimal(0.1) gives.
 */
public fun Double.toBigDecimal(): BigDecimal = BigDecimal(this.toString())

public operator fun BigDecimal.minus(subtrahend: BigDecimal): BigDecimal = this.subtract(subtrahend)
public operator fun BigDecimal.plus(augend: BigDecimal): BigDecimal = this.add(augend)
/**
 * Unscaled divide throws ArithmeticException when the quotient does not terminate, as with 1 / 3;
 * the scaled divide overload rounds instead.
 */
public operator fun BigDecimal.div(divisor: BigDecimal): BigDecimal = this.divide(divisor)
public operator fun BigDecimal.times(multiplicand: BigDecimal): BigDecimal = this.multiply(multiplicand)
public operator fun BigDecimal.inc(): BigDecimal = this.add(ONE)
public operator fun BigDecimal.dec(): BigDecimal = this.subtract(ONE)
public operator fun BigDecimal.unaryMinus(): BigDecimal = this.negate()

/**
 * Compares by value and ignores scale, so 1.0 eq 1.00 is true while equals would be false.
 */
public infix fun BigDecimal.eq(other: BigDecimal): Boolean = this.compareTo(other) == 0
public infix fun BigDecimal.neq(other: BigDecimal): Boolean = this.compareTo(other) != 0

public fun max(first: BigDecimal, second: BigDecimal): BigDecimal =
    if (first < second) second else first

public fun min(first: BigDecimal, second: BigDecimal): BigDecimal =
    if (first > second) second else first

/**
 * Multiplies by ten to the power of minorUnits, e.g. with minorUnits 2, 12.34 becomes 1234.00.
 */
public fun BigDecimal.inSmallestUnit(currency: String): BigDecimal =  this.times(BigDecimal(10.0.pow(Currency(currency).minorUnits.toInt())))

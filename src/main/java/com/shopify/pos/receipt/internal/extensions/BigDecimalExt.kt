/*
 * BigDecimal helpers for money arithmetic: summing over a collection, and operator forms of
 * subtract and multiply.
 */
package com.shopify.pos.receipt.internal.extensions

import java.math.BigDecimal

/**
 * Zero, for comparing and summing amounts.
 */
internal val ZERO: BigDecimal = BigDecimal.ZERO

/**
 * The sum of the amounts the selector picks from each element; zero for no elements.
 */
internal inline fun <T> Iterable<T>.sumOf(selector: (T) -> BigDecimal): BigDecimal =
    fold(ZERO) { sum, element -> sum + selector(element) }

internal operator fun BigDecimal.minus(other: BigDecimal): BigDecimal = subtract(other)

/**
 * valueOf gives scale 0, so 5L becomes 5 and not 5.00.
 */
internal fun Long.toBigDecimal(): BigDecimal = BigDecimal.valueOf(this)

/**
 * multiply adds the scales, so 1.50 times 2.0 gives 3.000, which compareTo treats as equal to 3
 * but equals does not.
 */
internal operator fun BigDecimal.times(other: BigDecimal): BigDecimal = multiply(other)

internal fun Iterable<BigDecimal>.sum(): BigDecimal = fold(ZERO) { sum, element -> sum + element }

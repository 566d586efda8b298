/*
 * Adds division and rescaling overloads that take the shared RoundingMode and a Short scale,
 * converting both to their JVM forms before calling java.math.BigDecimal.
 */
package com.shopify.pos.kmmshared.models

import java.math.BigDecimal

fun BigDecimal.divide(divisor: BigDecimal, scale: Short = DEFAULT_SCALE_DIVISION, roundingMode: RoundingMode): BigDecimal =
    this.divide(divisor, scale.toInt(), roundingMode.toJvmRoundingMode())

fun BigDecimal.setScale(newScale: Short, roundingMode: RoundingMode): BigDecimal =
    this.setScale(newScale.toInt(), roundingMode.toJvmRoundingMode())

private fun RoundingMode.toJvmRoundingMode(): java.math.RoundingMode = when (this) {
    RoundingMode.ROUND_UP -> java.math.RoundingMode.UP
    RoundingMode.ROUND_DOWN -> java.math.RoundingMode.DOWN
    // PLAIN rounds halves away from zero, so 2.345 at scale 2 becomes 2.35.
    RoundingMode.PLAIN -> java.math.RoundingMode.HALF_UP
}

package com.beldebex.type

/**
 * A weight input object.
 */
data class WeightInput(
    /**
     * A value.
     */
    val value: Double,
    /**
     * A unit.
     */
    val unit: WeightUnit
)

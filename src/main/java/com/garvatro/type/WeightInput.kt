package com.garvatro.type

/**
 * The weight input fields.
 */
data class WeightInput(
  val `value`: Double,
  val unit: WeightUnit,
)

/*
 * Wraps a percentage, kept as a String, as a GraphQL input object.
 */
package com.garvatro.type

data class PercentageInput(
  val percentage: String
)

/*
 * Holds one key and value pair, both required strings, as GraphQL input.
 */
package com.beldebex.type

data class AttributeInput(
  val key: String,
  val `value`: String,
)

/*
 * Key and value pair sent as a GraphQL input object, with both strings required.
 */
package com.garvatro.type

data class AttributeInput(
  val key: String,
  val `value`: String,
)

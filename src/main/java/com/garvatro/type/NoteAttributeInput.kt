/*
 * Name and value strings sent together as one GraphQL input object.
 */
package com.garvatro.type

data class NoteAttributeInput(
  val name: String,
  val `value`: String,
)

/*
 * Input naming a recipient; both first and last name are required non-null strings.
 */
package com.garvatro.type

data class RecipientInput(
  val firstName: String,
  val lastName: String
)

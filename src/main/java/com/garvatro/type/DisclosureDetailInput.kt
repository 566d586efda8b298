/*
 * Groups a disclosure detail's id, type and evidence, all of them required non-null strings.
 */
package com.garvatro.type

data class DisclosureDetailInput(
  val id: String,
  val type: String,
  val evidence: String,
)

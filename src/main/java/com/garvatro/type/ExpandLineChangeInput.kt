/*
 * A GraphQL input in which all three fields are required, including the list of merchandise
 * component inputs.
 */
package com.garvatro.type

data class ExpandLineChangeInput(
  val type: String,
  val lineStableId: String,
  val merchandiseComponents: List<MerchandiseComponentDataInput>,
)

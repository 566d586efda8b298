/*
 * Pairs a line's stable id with the quantity it brings into a merge.
 */
package com.garvatro.type

data class MergedLineItemInput(
  val lineStableId: String,
  val quantity: Int,
)

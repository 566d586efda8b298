/*
 * Input grouping tip lines; the list itself must be supplied.
 */
package com.garvatro.type

data class TipTermInput(
  val tipLines: List<TipLineInput>,
)

/*
 * Input carrying one required code string, with no default value.
 */
package com.garvatro.type

data class TaxMatcherInput(
  val code: String,
)

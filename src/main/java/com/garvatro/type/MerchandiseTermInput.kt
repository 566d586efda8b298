/*
 * Input wrapping a required list of merchandise line inputs.
 */
package com.garvatro.type

data class MerchandiseTermInput(
  val merchandiseLines: List<MerchandiseLineInput>
)

/*
 * Holds a tax entry's rate and title, both required strings.
 */
package com.beldebex.type

data class ExchangeCheckoutDisabledTaxInput(
  val rate: String,
  val title: String,
)

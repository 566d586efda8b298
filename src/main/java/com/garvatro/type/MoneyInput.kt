/*
 * A money amount, kept as a string, together with its currency code.
 */
package com.garvatro.type

data class MoneyInput(
  val amount: String,
  val currencyCode: CurrencyCode,
)

/*
 * Input carrying a single required total, given as a MoneyInput value.
 */
package com.garvatro.type

data class AlternativePaymentCurrencyInput (
  val total: MoneyInput
)

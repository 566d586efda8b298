/*
 * Groups an amount in and out, an identifier and attributions, all required.
 */
package com.garvatro.type

data class CashPaymentMethodInput(
  val amountIn: MoneyInput,
  val amountOut: MoneyInput,
  val paymentMethodIdentifier: String,
  val attributions: RetailAttributionsInput,
)

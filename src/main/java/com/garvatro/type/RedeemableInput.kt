/*
 * Input wrapping a single required payment method for a redeemable.
 */
package com.garvatro.type

data class RedeemableInput(
  val paymentMethod: RedeemablePaymentMethodInput
)

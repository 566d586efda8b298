package com.garvatro.type

/**
 * Noop Payment Method
 */
data class NoopPaymentMethodInput(
  /**
   * The billing address for the noop payment method
   */
  val billingAddress: BillingAddressInput
)

package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Represents an authorized instance for Shop Pay.
 */
data class ShopPayWalletContentInput(
  /**
   * The payment method unique selection string
   */
  val paymentMethodIdentifier: Optional<String> = Optional.Absent,
  /**
   * A unique secure token associated with a card or alternative payment method
   */
  val sessionToken: String,
  /**
   * Billing address associated with the token
   */
  val billingAddress: BillingAddressInput,
  /**
   * An agreement token specified by the payment method provider
   */
  val agreementToken: Optional<String> = Optional.Absent,
  /**
   * Details on timing when funds are collected for this payment
   */
  val captureMethod: Optional<CaptureMethod> = Optional.Absent,
  /**
   * The Shop Pay payment method used
   */
  val paymentMethod: Optional<ShopPayPaymentMethod> = Optional.Absent,
  /**
   * Additional data corresponding to the payment method type
   */
  val paymentAttributes: Optional<Any> = Optional.Absent,
  /**
   * A unique identifier for the selected address
   */
  val addressId: Optional<String> = Optional.Absent
)

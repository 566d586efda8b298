package com.beldebex.type

import com.apollographql.apollo3.api.Optional

/**
 * The input fields used to create a capture.
 */
data class OrderCaptureInput(
  val id: String,
  /**
   * The ID of an authorization transaction.
   */
  val parentTransactionId: String,
  /**
   * The amount to capture, in the presentment currency.
   */
  val amount: String,
  /**
   * The presentment currency that was used to capture the payment.
   */
  val currency: Optional<CurrencyCode> = Optional.Absent,
  /**
   * Whether it's final capture.
   */
  val finalCapture: Optional<Boolean> = Optional.Absent,
)

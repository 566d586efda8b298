/*
 * Payment method input in which captureMethod defaults to Optional.Absent, so it is left out
 * unless given.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class TeldeDorPaymentMethodInput(
  val paymentIntentToken: String,
  val captureMethod: Optional<CaptureMethod> = Optional.Absent,
  val retailAttributions: RetailAttributionsInput,
  val paymentDevice: PaymentDeviceInput,
)

/*
 * Carries input for a direct payment method; only sessionId and billingAddress are required when
 * it is constructed.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class DirectPaymentMethodInput(
  val paymentMethodIdentifier: Optional<String> = Optional.Absent,
  val sessionId: String,
  val billingAddress: BillingAddressInput,
  val acceptedSubscriptionTerms: Optional<Boolean> = Optional.Absent,
  val vaultingAgreement: Optional<Boolean> = Optional.Absent,
  val captureMethod: Optional<CaptureMethod> = Optional.Absent,
  val attributions: Optional<RetailAttributionsInput> = Optional.Absent,
  val cardSource: Optional<CardSource> = Optional.Absent,
  val paymentAttributes: Optional<String> = Optional.Absent,
)

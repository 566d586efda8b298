/*
 * Payment method input with a required token; the other three fields stay Absent and unsent unless
 * wrapped in Present.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class CustomerCreditCardPaymentMethodInput(
  val token: String,
  val paymentMethodIdentifier: Optional<String?> = Optional.Absent,
  val cvvSessionId: Optional<String?> = Optional.Absent,
  val acceptedSubscriptionTerms: Optional<Boolean?> = Optional.Absent
)

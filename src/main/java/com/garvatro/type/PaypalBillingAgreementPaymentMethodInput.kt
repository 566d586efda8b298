/*
 * Input for a PayPal billing agreement: token is required, and acceptedSubscriptionTerms may be
 * omitted but, unlike paymentMethodIdentifier, never sent as null.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class PaypalBillingAgreementPaymentMethodInput(
  val token: String,
  val paymentMethodIdentifier: Optional<String?> = Optional.Absent,
  val acceptedSubscriptionTerms: Optional<Boolean> = Optional.Absent,
)

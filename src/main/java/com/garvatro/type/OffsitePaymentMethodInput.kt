/*
 * Input for an offsite payment method; its identifier is omitted from the request unless set.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class OffsitePaymentMethodInput(
  val paymentMethodIdentifier: Optional<String?> = Optional.Absent,
  val name: String,
  val billingAddress: BillingAddressInput,
)

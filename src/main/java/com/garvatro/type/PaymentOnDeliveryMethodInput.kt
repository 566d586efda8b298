/*
 * Input for payment on delivery; only billingAddress is required, and paymentMethodIdentifier is
 * omitted unless set.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class PaymentOnDeliveryMethodInput(
  val paymentMethodIdentifier: Optional<String?> = Optional.Absent,
  val billingAddress: BillingAddressInput,
)

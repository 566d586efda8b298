/*
 * Manual payment method input, where only id is required and both Optional fields default to
 * Absent, meaning unset.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class ManualPaymentMethodInput(
  val paymentMethodIdentifier: Optional<String?> = Optional.Absent,
  val id: String,
  val billingAddress: Optional<BillingAddressInput?> = Optional.Absent,
)

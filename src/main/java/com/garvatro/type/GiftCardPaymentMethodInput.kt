/*
 * Gift card payment input that requires a code; the billing address and attributions are omitted
 * unless they are set.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class GiftCardPaymentMethodInput(
  val code: String,
  val billingAddress: Optional<BillingAddressInput?> = Optional.Absent,
  val attributions: Optional<RetailAttributionsInput?> = Optional.Absent,
)

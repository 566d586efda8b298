/*
 * A GraphQL input for wallet content. Only paymentMethodIdentifier can be left out, because it
 * defaults to Absent, while the billing address is a nested input.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class FacebookPayWalletContentInput(
  val paymentMethodIdentifier: Optional<String?> = Optional.Absent,
  val containerData: String,
  val containerId: String,
  val mode: String,
  val billingAddress: BillingAddressInput,
)

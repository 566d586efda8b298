/*
 * Google Pay wallet data as GraphQL input: three required strings, while the identifier and
 * billing address default to Optional.Absent.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class GooglePayWalletContentInput(
  val paymentMethodIdentifier: Optional<String?> = Optional.Absent,
  val protocolVersion: String,
  val signature: String,
  val signedMessage: String,
  val billingAddress: Optional<BillingAddressInput?> = Optional.Absent,
)

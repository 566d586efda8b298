/*
 * Apple Pay wallet input whose version, data, signature and header are required, while the three
 * Optional fields default to Optional.Absent.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class ApplePayWalletContentInput (
  val paymentMethodIdentifier: Optional<String?> = Optional.Absent,
  val version: String,
  val `data`: String,
  val signature: String,
  val lastDigits: Optional<String?> = Optional.Absent,
  val billingAddress: Optional<BillingAddressInput?> = Optional.Absent,
  val header: ApplePayWalletHeaderInput
)

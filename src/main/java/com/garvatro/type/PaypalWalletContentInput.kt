/*
 * Holds the PayPal wallet details sent as a GraphQL input object, where payerId, token and email
 * are required.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class PaypalWalletContentInput(
  val paymentMethodIdentifier: Optional<String?> = Optional.Absent,
  val payerId: String,
  val token: String,
  val email: String,
  val billingAddress: Optional<BillingAddressInput?> = Optional.Absent,
  val acceptedSubscriptionTerms: Optional<Boolean?> = Optional.Absent,
  val vaultingAgreement: Optional<Boolean?> = Optional.Absent,
  val expiresAt: Optional<Any?> = Optional.Absent
)

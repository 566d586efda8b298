/*
 * Holds the wallet header fields as GraphQL input; applicationData is left out of the input unless
 * it is set.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class ApplePayWalletHeaderInput(
  val ephemeralPublicKey: String,
  val publicKeyHash: String,
  val transactionId: String,
  val applicationData: Optional<String?> = Optional.Absent
)

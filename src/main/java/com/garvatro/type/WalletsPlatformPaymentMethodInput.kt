/*
 * Input value naming a wallets platform method, with untyped optional parameters that default to
 * absent.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class WalletsPlatformPaymentMethodInput(
  val name: String,
  val walletParams: Optional<Any?> = Optional.Absent,
)

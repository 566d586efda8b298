/*
 * Input value pairing a wallet brand with optional wallet content, which is omitted unless
 * supplied.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class WalletPaymentMethodInput(
  val name: WalletBrand,
  val walletContent: Optional<WalletPaymentContentInput?> = Optional.Absent,
)

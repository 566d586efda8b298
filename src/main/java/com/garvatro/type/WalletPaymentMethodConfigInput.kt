/*
 * Wraps one required WalletBrand name as GraphQL wallet-config input.
 */
package com.garvatro.type

data class WalletPaymentMethodConfigInput(
  val name: WalletBrand,
)

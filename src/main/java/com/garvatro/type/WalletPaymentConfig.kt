/*
 * Declares GraphQL union WalletPaymentConfig over seven wallet config member types, whose
 * descriptors are read when this companion object first initializes.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class WalletPaymentConfig {
  companion object {
    val type: UnionType = UnionType(
      name = "WalletPaymentConfig",
      AmazonPayClassicWalletConfig.type,
      ApplePayWalletConfig.type,
      FacebookPayWalletConfig.type,
      GooglePayWalletConfig.type,
      PaypalWalletConfig.type,
      ShopPayWalletConfig.type,
      ShopifyInstallmentsWalletConfig.type
    )
  }
}

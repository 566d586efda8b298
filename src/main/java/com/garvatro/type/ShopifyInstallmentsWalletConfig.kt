/*
 * Describes the ShopifyInstallmentsWalletConfig schema object, which implements IndexOrderable;
 * the class has no fields, so the companion's type descriptor is its only content.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The available wallet configuration for Shopify Installments
 */
class ShopifyInstallmentsWalletConfig {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "ShopifyInstallmentsWalletConfig"
    ).interfaces(
      implements = listOf(
        IndexOrderable.type
      )
    ).build()
  }
}

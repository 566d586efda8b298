/*
 * Declares the GraphQL object type ShopPayWalletConfig as implementing IndexOrderable, held in the
 * companion's type descriptor.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class ShopPayWalletConfig {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "ShopPayWalletConfig"
    ).interfaces(
      implements = listOf(
        IndexOrderable.type
      )
    ).build()
  }
}

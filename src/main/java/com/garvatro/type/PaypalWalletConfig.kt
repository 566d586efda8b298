/*
 * Declares the GraphQL object type PaypalWalletConfig, registered as implementing the
 * IndexOrderable interface.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class PaypalWalletConfig {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PaypalWalletConfig")
      .interfaces(listOf(IndexOrderable.type))
      .build()
  }
}

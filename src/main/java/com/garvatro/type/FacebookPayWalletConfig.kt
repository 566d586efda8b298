/*
 * Describes a GraphQL object type by name and records that it implements the IndexOrderable
 * interface type.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class FacebookPayWalletConfig {
  companion object {
    val type: ObjectType = ObjectType.Builder("FacebookPayWalletConfig")
        .interfaces(listOf(IndexOrderable.type)).build()
  }
}

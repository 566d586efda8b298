/*
 * Holds the Apollo schema descriptor for the GraphQL object type Customer; the class itself
 * carries no instance data.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType

/**
 * Represents information about a customer of the shop.
 */
class Customer {
  companion object {
    /**
     * Built once, with eight interfaces, each taken from that interface's own companion type.
     */
    val type: ObjectType = ObjectType.Builder("Customer")
      .interfaces(listOf<InterfaceType>(CommentEventSubject.type, HasEvents.type,
          HasMetafieldDefinitions.type, HasMetafields.type, HasStoreCreditAccount.type,
          HasStoreCreditAccounts.type, LegacyInteroperability.type, Node.type))
      .build()
  }
}

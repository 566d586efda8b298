/*
 * Describes the GraphQL object type OrderTransaction, which implements the single interface Node
 * by reusing Node.type.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class OrderTransaction {
  companion object {
    val type: ObjectType = ObjectType.Builder("OrderTransaction")
      .interfaces(listOf(Node.type))
      .build()
  }
}

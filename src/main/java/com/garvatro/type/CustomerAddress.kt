/*
 * Describes the GraphQL object type CustomerAddress, which implements the Node interface.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class CustomerAddress {
  companion object {
    val type: ObjectType = ObjectType.Builder("CustomerAddress")
        .interfaces(listOf(Node.type))
        .build()
  }
}

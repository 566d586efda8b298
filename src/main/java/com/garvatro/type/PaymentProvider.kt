/*
 * Declares the GraphQL object type PaymentProvider, registered as implementing the IndexOrderable
 * interface.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class PaymentProvider {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PaymentProvider")
      .interfaces(listOf(IndexOrderable.type))
      .build()
  }
}

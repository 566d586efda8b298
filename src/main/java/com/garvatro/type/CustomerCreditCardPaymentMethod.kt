/*
 * Describes the GraphQL object type CustomerCreditCardPaymentMethod and records that it implements
 * the IndexOrderable interface.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class CustomerCreditCardPaymentMethod {
  companion object {
    val type: ObjectType = ObjectType.Builder("CustomerCreditCardPaymentMethod")
        .interfaces(listOf(IndexOrderable.type))
        .build()
  }
}

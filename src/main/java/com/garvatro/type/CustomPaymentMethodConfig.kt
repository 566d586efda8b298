/*
 * Describes the GraphQL object type CustomPaymentMethodConfig and records that it implements the
 * IndexOrderable interface.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class CustomPaymentMethodConfig {
  companion object {
    val type: ObjectType = ObjectType.Builder("CustomPaymentMethodConfig")
        .interfaces(listOf(IndexOrderable.type))
        .build()
  }
}

/*
 * Describes the GraphQL object type LocalPaymentMethodConfig, registered as implementing the
 * IndexOrderable interface type.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class LocalPaymentMethodConfig {
  companion object {
    val type: ObjectType = ObjectType.Builder("LocalPaymentMethodConfig").interfaces(listOf(IndexOrderable.type)).build()
  }
}

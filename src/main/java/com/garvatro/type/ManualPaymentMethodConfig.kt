/*
 * Describes the GraphQL object type ManualPaymentMethodConfig, registered as implementing the
 * IndexOrderable interface type.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class ManualPaymentMethodConfig {
  companion object {
    val type: ObjectType = ObjectType.Builder("ManualPaymentMethodConfig").interfaces(listOf(IndexOrderable.type)).build()
  }
}

/*
 * Describes the GraphQL object type named ManualPaymentMethod, declared with no interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class ManualPaymentMethod {
  companion object {
    val type: ObjectType = ObjectType.Builder("ManualPaymentMethod").build()
  }
}

/*
 * Exposes the DirectPaymentMethod GraphQL object type, built from its name alone.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class DirectPaymentMethod {
  companion object {
    val type: ObjectType = ObjectType.Builder("DirectPaymentMethod").build()
  }
}

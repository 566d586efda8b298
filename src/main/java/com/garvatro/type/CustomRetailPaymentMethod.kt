/*
 * Describes the GraphQL object type CustomRetailPaymentMethod, built with no interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class CustomRetailPaymentMethod {
  companion object {
    val type: ObjectType = ObjectType.Builder("CustomRetailPaymentMethod")
        .build()
  }
}

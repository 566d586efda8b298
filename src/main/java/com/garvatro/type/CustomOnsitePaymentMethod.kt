/*
 * Describes the GraphQL object type CustomOnsitePaymentMethod, built with no interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class CustomOnsitePaymentMethod {
  companion object {
    val type: ObjectType = ObjectType.Builder("CustomOnsitePaymentMethod")
        .build()
  }
}

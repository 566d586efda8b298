/*
 * Exposes a GraphQL ObjectType named AutomaticDiscount through the companion's type property.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class AutomaticDiscount {
  companion object {
    val type: ObjectType = ObjectType.Builder("AutomaticDiscount").build()
  }
}

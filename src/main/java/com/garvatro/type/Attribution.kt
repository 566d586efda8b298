/*
 * Exposes a GraphQL ObjectType named Attribution through the companion's type property.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class Attribution {
  companion object {
    val type: ObjectType = ObjectType.Builder("Attribution").build()
  }
}

/*
 * Describes the GraphQL object type named Location, declared with no interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class Location {
  companion object {
    val type: ObjectType = ObjectType.Builder("Location").build()
  }
}

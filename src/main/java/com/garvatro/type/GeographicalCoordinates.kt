/*
 * Provides the GeographicalCoordinates GraphQL object type descriptor from its companion object.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class GeographicalCoordinates {
  companion object {
    val type: ObjectType = ObjectType.Builder("GeographicalCoordinates").build()
  }
}

/*
 * Declares an Apollo ObjectType named Geolocation in the companion object, with no interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class Geolocation {
  companion object {
    val type: ObjectType = ObjectType.Builder("Geolocation").build()
  }
}

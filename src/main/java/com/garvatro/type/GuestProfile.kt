/*
 * Apollo descriptor for the GuestProfile object type, built from its name alone.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class GuestProfile {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "GuestProfile").build()
  }
}

/*
 * Holds Apollo's descriptor for the schema object type Throttled, giving only its name.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class Throttled {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "Throttled"
    ).build()
  }
}

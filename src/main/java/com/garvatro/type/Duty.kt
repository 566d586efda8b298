/*
 * Registers the GraphQL object type Duty by name alone, without fields.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class Duty {
  companion object {
    val type: ObjectType = ObjectType.Builder(
        name = "Duty"
    ).build()
  }
}

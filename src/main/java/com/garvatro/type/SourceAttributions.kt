/*
 * Registers SourceAttributions as a GraphQL object type with no declared interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class SourceAttributions {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "SourceAttributions"
    ).build()
  }
}

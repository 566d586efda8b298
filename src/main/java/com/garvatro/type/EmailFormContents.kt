/*
 * Registers the GraphQL object type EmailFormContents by name alone, without fields.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class EmailFormContents {
  companion object {
    val type: ObjectType = ObjectType.Builder(
        name = "EmailFormContents"
    ).build()
  }
}

/*
 * Holds the GraphQL object type Note, built from its name alone.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class Note {
  companion object {
    val type: ObjectType = ObjectType.Builder("Note").build()}
}

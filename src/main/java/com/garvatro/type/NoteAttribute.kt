/*
 * Holds the GraphQL object type NoteAttribute, built from its name alone.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class NoteAttribute {
  companion object {
    val type: ObjectType = ObjectType.Builder("NoteAttribute").build()}
}

/*
 * Describes the GraphQL root Mutation object type, built from its name alone.
 */
package com.evvavex.type

import com.apollographql.apollo3.api.ObjectType

class Mutation {
  companion object {
    val type = ObjectType.Builder("Mutation").build()
  }
}

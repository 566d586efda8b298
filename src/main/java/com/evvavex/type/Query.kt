/*
 * Describes the GraphQL root Query object type, built from its name alone.
 */
package com.evvavex.type

import com.apollographql.apollo3.api.ObjectType

class Query {
  companion object {
    val type = ObjectType.Builder("Query").build()
  }
}

/*
 * Holds the schema descriptor for the GraphQL Mutation object type, with no interfaces.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class Mutation {
  companion object {
    val type: ObjectType = ObjectType.Builder("Mutation").build()
  }
}

/*
 * Declares the GraphQL ID scalar, carried in Kotlin as a String.
 */
package com.evvavex.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLID {
  companion object {
    val type = CustomScalarType("ID", "kotlin.String")
  }
}

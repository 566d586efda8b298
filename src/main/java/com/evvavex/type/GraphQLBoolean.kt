/*
 * Declares the GraphQL Boolean scalar, mapped to Kotlin's Boolean type.
 */
package com.evvavex.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}

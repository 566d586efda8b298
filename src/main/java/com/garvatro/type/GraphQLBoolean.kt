/*
 * Maps the GraphQL Boolean scalar to kotlin.Boolean in Apollo type descriptors.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}

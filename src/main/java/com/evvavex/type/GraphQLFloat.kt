package com.evvavex.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
  companion object {
    /**
     * GraphQL Float is mapped to kotlin.Double, a 64-bit type.
     */
    val type = CustomScalarType("Float", "kotlin.Double")
  }
}

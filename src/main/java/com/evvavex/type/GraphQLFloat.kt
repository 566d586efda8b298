package com.evvavex.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
  companion object {
    /**
     * GraphQL Float is mapped to kotlin.Float, a 32-bit type, not Double.
     */
    val type = CustomScalarType("Float", "kotlin.Float")
  }
}

package com.zentavo.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
  companion object {
    /**
     * GraphQL Float maps to a 32-bit Kotlin Float here, not Double.
     */
    public val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
  }
}

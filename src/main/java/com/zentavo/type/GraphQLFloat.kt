package com.zentavo.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
  companion object {
    /**
     * GraphQL Float maps to a 64-bit Kotlin Double, as Apollo's built-in Float adapter reads it.
     */
    public val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}

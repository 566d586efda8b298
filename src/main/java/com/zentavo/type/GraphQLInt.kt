/*
 * Describes the GraphQL Int scalar, mapped to the 32-bit Kotlin Int.
 */
package com.zentavo.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLInt {
  companion object {
    public val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}

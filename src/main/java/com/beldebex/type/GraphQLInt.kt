/*
 * Describes the GraphQL Int scalar for Apollo, carrying its values as kotlin.Int.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "Int",
      className = "kotlin.Int"
    )
  }
}

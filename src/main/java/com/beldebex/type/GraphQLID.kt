/*
 * Describes the GraphQL ID scalar for Apollo, carrying its values as kotlin.String.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "ID",
      className = "kotlin.String"
    )
  }
}

/*
 * Describes the GraphQL String scalar for Apollo, carrying its values as kotlin.String.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "String",
      className = "kotlin.String"
    )
  }
}

/*
 * Describes the GraphQL Boolean scalar for Apollo, carrying its values as kotlin.Boolean.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "Boolean",
      className = "kotlin.Boolean"
    )
  }
}

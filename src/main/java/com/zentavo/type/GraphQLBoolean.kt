/*
 * Describes the GraphQL Boolean scalar, mapped to Kotlin's own Boolean type.
 */
package com.zentavo.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    public val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}

/*
 * Binds the GraphQL Boolean scalar to the Kotlin Boolean type name.
 */
package com.wellario.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLBoolean {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}

/*
 * Maps the GraphQL Boolean scalar to kotlin.Boolean through one shared CustomScalarType
 * descriptor.
 */
package com.admin.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLBoolean {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}

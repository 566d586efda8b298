/*
 * Maps the GraphQL Int scalar to kotlin.Int through one shared CustomScalarType descriptor.
 */
package com.admin.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLInt {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}

/*
 * Maps the GraphQL String scalar to kotlin.String through one shared CustomScalarType descriptor.
 */
package com.admin.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLString {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}

/*
 * Binds the GraphQL String scalar to the Kotlin String type.
 */
package com.wellario.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLString {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}

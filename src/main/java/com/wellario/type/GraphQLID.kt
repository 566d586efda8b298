/*
 * Binds the GraphQL ID scalar to Kotlin String by name.
 */
package com.wellario.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLID {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}

/*
 * Maps the GraphQL ID scalar to kotlin.String, so identifiers are handled as plain strings.
 */
package com.admin.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLID {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}

/*
 * Describes the GraphQL ID scalar, carried in Kotlin as a plain String.
 */
package com.zentavo.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLID {
  companion object {
    public val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}

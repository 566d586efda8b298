/*
 * Describes the GraphQL String scalar, mapped directly to a Kotlin String.
 */
package com.zentavo.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLString {
  companion object {
    public val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}

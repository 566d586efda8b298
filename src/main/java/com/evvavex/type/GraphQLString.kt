/*
 * Declares the GraphQL String scalar, mapped to Kotlin's String type.
 */
package com.evvavex.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLString {
  companion object {
    val type = CustomScalarType("String", "kotlin.String")
  }
}

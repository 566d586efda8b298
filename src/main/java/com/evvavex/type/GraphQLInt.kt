/*
 * Declares the GraphQL Int scalar, mapped to Kotlin's Int type.
 */
package com.evvavex.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLInt {
  companion object {
    val type = CustomScalarType("Int", "kotlin.Int")
  }
}

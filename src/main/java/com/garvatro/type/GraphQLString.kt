/*
 * Maps the GraphQL String scalar to kotlin.String in Apollo type descriptors.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}

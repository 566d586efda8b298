/*
 * Declares the GraphQL scalar "Float" as an Apollo custom scalar backed by kotlin.Double.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}

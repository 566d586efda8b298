package com.wellario.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLFloat {
  public companion object {
    /**
     * GraphQL Float is bound to kotlin.Double here.
     */
    public val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}

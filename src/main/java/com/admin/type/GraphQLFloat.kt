package com.admin.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLFloat {
  public companion object {
    /**
     * GraphQL "Float" maps to kotlin.Double, as the generated adapters read it.
     */
    public val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}

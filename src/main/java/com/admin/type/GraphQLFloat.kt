package com.admin.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLFloat {
  public companion object {
    /**
     * GraphQL "Float" maps to kotlin.Float here, not kotlin.Double as one might assume.
     */
    public val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
  }
}

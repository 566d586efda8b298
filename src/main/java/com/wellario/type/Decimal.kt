/*
 * Declares the GraphQL Decimal scalar, carried in Kotlin as a String.
 */
package com.wellario.type

import com.apollographql.apollo3.api.CustomScalarType

public class Decimal {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Decimal", "kotlin.String")
  }
}

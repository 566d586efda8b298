/*
 * Declares the GraphQL Money scalar, carried as a Kotlin String, not a number.
 */
package com.wellario.type

import com.apollographql.apollo3.api.CustomScalarType

public class Money {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Money", "kotlin.String")
  }
}

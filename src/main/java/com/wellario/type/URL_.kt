/*
 * Binds the GraphQL URL scalar, named URL_ here, to Kotlin String.
 */
package com.wellario.type

import com.apollographql.apollo3.api.CustomScalarType

public class URL_ {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("URL", "kotlin.String")
  }
}

/*
 * Describes the GraphQL URL scalar, held by class URL_ and carried as a String.
 */
package com.zentavo.type

import com.apollographql.apollo3.api.CustomScalarType

class URL_ {
  companion object {
    public val type: CustomScalarType = CustomScalarType("URL", "kotlin.String")
  }
}

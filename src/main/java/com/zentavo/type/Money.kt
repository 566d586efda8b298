/*
 * Describes the GraphQL Money scalar, carried as a Kotlin String, not a number.
 */
package com.zentavo.type

import com.apollographql.apollo3.api.CustomScalarType

class Money {
  companion object {
    public val type: CustomScalarType = CustomScalarType("Money", "kotlin.String")
  }
}

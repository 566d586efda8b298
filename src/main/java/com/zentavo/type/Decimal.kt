/*
 * Describes the GraphQL Decimal scalar, carried as a Kotlin String, not a number.
 */
package com.zentavo.type

import com.apollographql.apollo3.api.CustomScalarType

class Decimal {
  companion object {
    public val type: CustomScalarType = CustomScalarType("Decimal", "kotlin.String")
  }
}

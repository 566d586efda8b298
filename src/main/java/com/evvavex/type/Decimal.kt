/*
 * Declares the GraphQL Decimal scalar, carried in Kotlin as a String.
 */
package com.evvavex.type

import com.apollographql.apollo3.api.CustomScalarType

class Decimal {
  companion object {
    val type = CustomScalarType("Decimal", "kotlin.String")
  }
}

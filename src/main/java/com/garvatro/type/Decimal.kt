/*
 * Registers the Decimal custom scalar, carried in Kotlin as a String rather than a number.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.CustomScalarType

class Decimal() {
  companion object {
    val type: CustomScalarType = CustomScalarType("Decimal", "kotlin.String")
  }
}

/*
 * Describes the GraphQL DateTime scalar, mapped to kotlinx.datetime.Instant in Kotlin.
 */
package com.zentavo.type

import com.apollographql.apollo3.api.CustomScalarType

class DateTime {
  companion object {
    public val type: CustomScalarType = CustomScalarType("DateTime", "kotlinx.datetime.Instant")
  }
}

/*
 * Registers the DateTime custom scalar, mapping it to the Kotlin type kotlinx.datetime.Instant.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.CustomScalarType

class DateTime() {
  companion object {
    val type: CustomScalarType = CustomScalarType("DateTime", "kotlinx.datetime.Instant")
  }
}

/*
 * Declares the ISO8601DateTime scalar, also mapped to a kotlinx.datetime Instant.
 */
package com.evvavex.type

import com.apollographql.apollo3.api.CustomScalarType

class ISO8601DateTime {
  companion object {
    val type = CustomScalarType("ISO8601DateTime", "kotlinx.datetime.Instant")
  }
}

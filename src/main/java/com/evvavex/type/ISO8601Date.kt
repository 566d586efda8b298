/*
 * Declares the ISO8601Date scalar, mapped to a kotlinx.datetime Instant.
 */
package com.evvavex.type

import com.apollographql.apollo3.api.CustomScalarType

class ISO8601Date {
  companion object {
    val type = CustomScalarType("ISO8601Date", "kotlinx.datetime.Instant")
  }
}

package com.beldebex.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * A date and time scalar, mapped to kotlinx.datetime.Instant.
 */
class DateTime {
  /**
   * This holds only the scalar's name and its target Kotlin type. Values still need an adapter
   * registered for it.
   */
  companion object {
    /**
     * The second argument must be the fully qualified name of the mapped class. An adapter
     * producing Instant has to be registered for this scalar.
     */
    val type: CustomScalarType = CustomScalarType("DateTime", "kotlinx.datetime.Instant")
  }
}

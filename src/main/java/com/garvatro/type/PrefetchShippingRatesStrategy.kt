/*
 * Maps the GraphQL enum's raw strings to Kotlin constants, and UNKNOWN__ absorbs any value the
 * client does not know.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

enum class PrefetchShippingRatesStrategy(
  val rawValue: String
) {
  HISTORICAL("HISTORICAL"),
  INITIAL("INITIAL"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The schema descriptor lists only the two real values, never UNKNOWN__.
     */
    val type: EnumType = EnumType(
      name = "PrefetchShippingRatesStrategy",
      values = listOf("HISTORICAL", "INITIAL")
    )

    fun knownValues(): Array<PrefetchShippingRatesStrategy> = arrayOf(HISTORICAL,
        INITIAL)

    /**
     * Scans every constant, so "INITIAL" returns INITIAL, while an unrecognized string such as
     * "LATEST" falls through to UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): PrefetchShippingRatesStrategy {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }
  }
}

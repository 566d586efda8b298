/*
 * Mirrors a GraphQL enum as Kotlin constants, each keyed by its exact raw string.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

enum class DiscountTargetType(
    val rawValue: String
) {
  MERCHANDISELINE("MERCHANDISELINE"),
  DELIVERYLINE("DELIVERYLINE"),
  /**
   * Fallback returned by safeValueOf for raw values that match no known value
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
        "DiscountTargetType",
        listOf(
          "MERCHANDISELINE",
          "DELIVERYLINE"
        )
    )

    fun knownValues(): Array<DiscountTargetType> {
      return arrayOf(
        MERCHANDISELINE,
        DELIVERYLINE
      )
    }

    /**
     * Matching over values() is exact and case-sensitive, so "DELIVERYLINE" yields DELIVERYLINE
     * while "deliveryline" yields UNKNOWN__; the type and knownValues leave out UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): DiscountTargetType {
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}

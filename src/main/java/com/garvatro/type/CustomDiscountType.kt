/*
 * Maps GraphQL enum strings to constants; the schema type and knownValues list only MANUAL and
 * SCRIPT, never UNKNOWN__.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

enum class CustomDiscountType(
  val rawValue: String,
) {
  MANUAL("MANUAL"),
  SCRIPT("SCRIPT"),
  /** Auto generated constant for unknown values encountered by the client application. */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("CustomDiscountType", listOf("MANUAL", "SCRIPT"))

    fun knownValues(): Array<CustomDiscountType> = arrayOf(MANUAL, SCRIPT)

    /**
     * Searches every constant by rawValue, so any unmatched string falls back to UNKNOWN__ instead
     * of throwing like valueOf.
     */
    fun safeValueOf(rawValue: String): CustomDiscountType =
        CustomDiscountType.values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

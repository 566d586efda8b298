/*
 * Return reasons are decoded by safeValueOf, which maps unmatched strings to UNKNOWN__; the
 * schema's own UNKNOWN value is separate and appears in both the type and knownValues, while
 * UNKNOWN__ appears in neither.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

enum class ReturnReason(
  val rawValue: String
) {
  SIZE_TOO_SMALL("SIZE_TOO_SMALL"),
  SIZE_TOO_LARGE("SIZE_TOO_LARGE"),
  UNWANTED("UNWANTED"),
  NOT_AS_DESCRIBED("NOT_AS_DESCRIBED"),
  WRONG_ITEM("WRONG_ITEM"),
  DEFECTIVE("DEFECTIVE"),
  STYLE("STYLE"),
  COLOR("COLOR"),
  OTHER("OTHER"),
  /**
   * This is a real schema value, distinct from the UNKNOWN__ fallback below.
   */
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "ReturnReason",
      values = listOf("SIZE_TOO_SMALL",
          "SIZE_TOO_LARGE",
          "UNWANTED",
          "NOT_AS_DESCRIBED",
          "WRONG_ITEM",
          "DEFECTIVE",
          "STYLE",
          "COLOR",
          "OTHER",
          "UNKNOWN")
    )

    fun knownValues(): Array<ReturnReason> = arrayOf(
      SIZE_TOO_SMALL,
      SIZE_TOO_LARGE,
      UNWANTED,
      NOT_AS_DESCRIBED,
      WRONG_ITEM,
      DEFECTIVE,
      STYLE,
      COLOR,
      OTHER,
      UNKNOWN
    )

    /**
     * safeValueOf("UNKNOWN") returns UNKNOWN, but safeValueOf("DAMAGED") returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ReturnReason = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}

/*
 * Maps the raw discount-type strings FIXED_AMOUNT and PERCENTAGE to enum constants, falling back
 * to UNKNOWN__ for any other string.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

enum class DraftOrderAppliedDiscountType(
  val rawValue: String,
) {
  FIXED_AMOUNT("FIXED_AMOUNT"),
  PERCENTAGE("PERCENTAGE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "DraftOrderAppliedDiscountType",
      listOf(
        "FIXED_AMOUNT",
        "PERCENTAGE"
      )
    )


    fun knownValues(): Array<DraftOrderAppliedDiscountType> = arrayOf(
      FIXED_AMOUNT,
      PERCENTAGE
    )

    /**
     * Scans every entry, including UNKNOWN__, so the input "UNKNOWN__" also returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): DraftOrderAppliedDiscountType =
        entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

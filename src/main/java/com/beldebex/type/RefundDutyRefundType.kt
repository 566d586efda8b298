/*
 * Maps GraphQL duty refund type strings onto enum constants, falling back to UNKNOWN__ for
 * unrecognized strings.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * The type of refund for the duty.
 */
enum class RefundDutyRefundType(val rawValue: String) {
  PROPORTIONAL("PROPORTIONAL"),
  FULL("FULL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Only PROPORTIONAL and FULL are listed; UNKNOWN__ is left out here and from knownValues().
     */
    val type: EnumType = EnumType(
          name = "RefundDutyRefundType",
          values = listOf("PROPORTIONAL", "FULL")
        )

    fun knownValues(): Array<RefundDutyRefundType> = arrayOf(
      PROPORTIONAL,
      FULL,
    )

    fun safeValueOf(rawValue: String): RefundDutyRefundType {
      for (value in RefundDutyRefundType.values()) {
          if (value.rawValue == rawValue) return value
      }
      // Any unmatched string, such as "PARTIAL", ends up here instead of throwing.
      return RefundDutyRefundType.UNKNOWN__
    }
  }
}

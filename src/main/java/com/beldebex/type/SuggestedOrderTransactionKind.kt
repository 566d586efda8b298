/*
 * Maps raw GraphQL enum strings to SuggestedOrderTransactionKind constants, falling back to
 * UNKNOWN__ for any unrecognised string.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * Kind of a suggested order transaction representation.
 */
enum class SuggestedOrderTransactionKind(
  val rawValue: String,
) {
  /**
   * A suggested refund transaction.
   */
  SUGGESTED_REFUND("SUGGESTED_REFUND"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("SuggestedOrderTransactionKind", listOf("SUGGESTED_REFUND"))

    /**
     * Compares case-sensitively across every constant, UNKNOWN__ included, so "SUGGESTED_REFUND"
     * matches while "suggested_refund" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SuggestedOrderTransactionKind {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }

    /**
     * Leaves out UNKNOWN__, matching the name list given to type.
     */
    fun knownValues(): Array<SuggestedOrderTransactionKind> = arrayOf(
        SUGGESTED_REFUND,
    )
  }
}

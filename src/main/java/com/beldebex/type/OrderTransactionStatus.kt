package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

enum class OrderTransactionStatus(val rawValue: String) {
  /**
   * The status of this transaction is a success.
   */
  SUCCESS("SUCCESS"),

  /**
   * The status of this transaction is a failure.
   */
  FAILURE("FAILURE"),

  /**
   * The status of this transaction is pending.
   */
  PENDING("PENDING"),

  /**
   * The status of this transaction is a error.
   */
  ERROR("ERROR"),

  /**
   * The status of this transaction is awaiting a response.
   */
  AWAITING_RESPONSE("AWAITING_RESPONSE"),

  /**
   * The status of this transaction is unknown.
   */
  UNKNOWN("UNKNOWN"),

  /**
   * Fallback for raw values that match no known status.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Includes UNKNOWN, a genuine status, but not the UNKNOWN__ fallback.
     */
    val type: EnumType = EnumType(
      name = "OrderTransactionStatus",
      values = listOf(
        "SUCCESS",
        "FAILURE",
        "PENDING",
        "ERROR",
        "AWAITING_RESPONSE",
        "UNKNOWN",
      ),
    )

    /**
     * Contains UNKNOWN but never UNKNOWN__.
     */
    fun knownValues(): Array<OrderTransactionStatus> {
      return arrayOf(
        SUCCESS,
        FAILURE,
        PENDING,
        ERROR,
        AWAITING_RESPONSE,
        UNKNOWN
      )
    }

    fun safeValueOf(rawValue: String): OrderTransactionStatus {
      // UNKNOWN is a real schema status and matches here; UNKNOWN__ is returned only when no entry
      // matches.
      return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}

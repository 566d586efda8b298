/*
 * Maps the BulkOperationErrorCode GraphQL enum to Kotlin constants, and uses the extra UNKNOWN__
 * constant for any raw value not among the three listed in type.
 */
package com.admin.type

import com.apollographql.apollo3.api.EnumType

enum class BulkOperationErrorCode(val rawValue: String) {
  ACCESS_DENIED("ACCESS_DENIED"),
  INTERNAL_SERVER_ERROR("INTERNAL_SERVER_ERROR"),
  TIMEOUT("TIMEOUT"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
        name = "BulkOperationErrorCode",
        values = listOf(
          "ACCESS_DENIED",
          "INTERNAL_SERVER_ERROR",
          "TIMEOUT"
        )
    )

    /**
     * The search covers every constant, UNKNOWN__ included, so both the string "UNKNOWN__" and an
     * unlisted string such as "X" yield UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): BulkOperationErrorCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    fun knownValues(): Array<BulkOperationErrorCode> = values().filter { it != UNKNOWN__ }.toTypedArray()
  }
}

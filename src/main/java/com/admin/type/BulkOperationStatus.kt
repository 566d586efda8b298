/*
 * Maps the raw status strings of the GraphQL BulkOperationStatus enum to Kotlin constants. Any
 * string not among the seven values named in type falls back to UNKNOWN__.
 */
package com.admin.type

import com.apollographql.apollo3.api.EnumType

enum class BulkOperationStatus(val rawValue: String) {
  CANCELED("CANCELED"),
  CANCELING("CANCELING"),
  COMPLETED("COMPLETED"),
  CREATED("CREATED"),
  EXPIRED("EXPIRED"),
  FAILED("FAILED"),
  RUNNING("RUNNING"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
        name = "BulkOperationStatus",
        values = listOf(
          "CANCELED",
          "CANCELING",
          "COMPLETED",
          "CREATED",
          "EXPIRED",
          "FAILED",
          "RUNNING"
        )
    )

    /**
     * The comparison is exact, so "RUNNING" gives RUNNING, while "running" or "PAUSED" gives
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): BulkOperationStatus = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    /**
     * Returns the seven constants other than UNKNOWN__, which matches the list given to type.
     */
    fun knownValues(): Array<BulkOperationStatus> = values().filter { it != UNKNOWN__ }.toTypedArray()
  }
}

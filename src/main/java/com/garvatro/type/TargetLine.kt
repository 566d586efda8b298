/*
 * Mirrors the GraphQL enum TargetLine in Kotlin, with UNKNOWN__ standing in for any raw value this
 * client does not list.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

enum class TargetLine(val rawValue: String) {
  MERCHANDISE_LINE("MERCHANDISE_LINE"),

  DELIVERY_LINE("DELIVERY_LINE"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
    "TargetLine",
    listOf("MERCHANDISE_LINE", "DELIVERY_LINE")
    )

    fun knownValues(): Array<TargetLine> = arrayOf(
      MERCHANDISE_LINE,
      DELIVERY_LINE,
    )

    /**
     * The match on rawValue is exact and case-sensitive, so "delivery_line" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): TargetLine = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

/*
 * Mirrors the GraphQL enum TargetTerm in Kotlin, with UNKNOWN__ standing in for any raw value this
 * client does not list.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

enum class TargetTerm(val rawValue: String) {
  BUYER_IDENTITY("BUYER_IDENTITY"),

  MERCHANDISE("MERCHANDISE"),

  DELIVERY("DELIVERY"),

  DISCOUNT("DISCOUNT"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Like knownValues(), this schema list leaves out UNKNOWN__.
     */
    val type: EnumType = EnumType(
    "TargetTerm",
    listOf("BUYER_IDENTITY", "MERCHANDISE", "DELIVERY", "DISCOUNT")
    )

    fun knownValues(): Array<TargetTerm> = arrayOf(
      BUYER_IDENTITY,
      MERCHANDISE,
      DELIVERY,
      DISCOUNT,
    )

    /**
     * Unmatched strings fall back to UNKNOWN__ instead of throwing as the built-in valueOf does.
     */
    fun safeValueOf(rawValue: String): TargetTerm = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

/*
 * Mirrors the schema enum TaxExemptionReason, with each constant holding its wire string in
 * rawValue and UNKNOWN__ as the fallback outside the schema list.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

/**
 * Generic reason for tax exemption
 */
enum class TaxExemptionReason(
  val rawValue: String,
) {
  GENERIC_EXEMPTION("GENERIC_EXEMPTION"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "TaxExemptionReason",
      listOf(
        "GENERIC_EXEMPTION"
      )
    )

    fun knownValues(): Array<TaxExemptionReason> = arrayOf(
      GENERIC_EXEMPTION
    )

    /**
     * Matches rawValue linearly, so "OTHER" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): TaxExemptionReason = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

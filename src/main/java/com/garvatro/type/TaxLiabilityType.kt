/*
 * Maps the schema's TaxLiabilityType enum to Kotlin constants. The companion turns a server string
 * into a constant and falls back to UNKNOWN__ for any string that is not listed.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

enum class TaxLiabilityType(val rawValue: String) {
  MERCHANT("MERCHANT"),
  MARKETPLACE("MARKETPLACE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "TaxLiabilityType",
      listOf(
        "MERCHANT",
        "MARKETPLACE"
      )
    )

    /**
     * Scans every constant by rawValue, so "MARKETPLACE" yields MARKETPLACE and an unlisted string
     * yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): TaxLiabilityType {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }

    fun knownValues(): Array<TaxLiabilityType> = arrayOf(
      MERCHANT,
      MARKETPLACE
    )
  }
}

/*
 * Maps the schema's TaxRateType enum to Kotlin constants. UNKNOWN__ absorbs any server string
 * outside SALES and USE, so a new schema value does not make decoding fail.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

enum class TaxRateType(val rawValue: String) {
  SALES("SALES"),
  USE("USE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "TaxRateType",
      listOf(
        "SALES",
        "USE"
      )
    )

    /**
     * A linear match on rawValue: "USE" returns USE, and any unmatched string returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): TaxRateType {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }

    fun knownValues(): Array<TaxRateType> = arrayOf(
      SALES,
      USE
    )
  }
}

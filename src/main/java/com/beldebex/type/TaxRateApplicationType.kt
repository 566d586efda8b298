package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * The application method for a tax rate.
 */
enum class TaxRateApplicationType(
  val rawValue: String,
) {
  /**
   * The tax rate is compounded on top of another tax rate.
   */
  COMPOUNDING("COMPOUNDING"),
  /**
   * The tax rate is a normal tax rate with no compounding aspect.
   */
  NORMAL("NORMAL"),
  /**
   * Fallback for unmatched raw values; it is kept out of the schema list and knownValues.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("TaxRateApplicationType", listOf("COMPOUNDING", "NORMAL"))

    /**
     * Exact match on rawValue; any other string, the empty string included, yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): TaxRateApplicationType {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }

    /**
     * Only COMPOUNDING and NORMAL; it must change whenever the schema list changes.
     */
    fun knownValues(): Array<TaxRateApplicationType> = arrayOf(
        COMPOUNDING,
        NORMAL,
    )
  }
}

/*
 * Converts raw GraphQL strings into TaxRateZoneType constants, returning UNKNOWN__ for anything
 * outside its five known names.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * The tax rate zone type.
 */
enum class TaxRateZoneType(
  val rawValue: String,
) {
  COUNTRY("COUNTRY"),
  COUNTY("COUNTY"),
  CITY("CITY"),
  SPECIAL("SPECIAL"),
  PROVINCE("PROVINCE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("TaxRateZoneType", listOf("COUNTRY", "COUNTY", "CITY", "SPECIAL", "PROVINCE"))

    /**
     * Matches exactly over every constant, so "SPECIAL" maps to SPECIAL, but "STATE", known only
     * to TaxOverrideZoneType, maps to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): TaxRateZoneType {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }

    fun knownValues(): Array<TaxRateZoneType> = arrayOf(
        COUNTRY,
        COUNTY,
        CITY,
        SPECIAL,
        PROVINCE,
    )
  }
}

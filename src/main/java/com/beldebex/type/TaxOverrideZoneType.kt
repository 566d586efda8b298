/*
 * Converts raw GraphQL zone-type strings into TaxOverrideZoneType constants, with UNKNOWN__
 * catching any string outside the five known names.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * Represents the available zone types for the zone field in a tax override.
 */
enum class TaxOverrideZoneType(
  val rawValue: String,
) {
  COUNTRY("COUNTRY"),
  PROVINCE("PROVINCE"),
  STATE("STATE"),
  COUNTY("COUNTY"),
  CITY("CITY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("TaxOverrideZoneType", listOf("COUNTRY", "PROVINCE", "STATE", "COUNTY", "CITY"))

    /**
     * Scans constants in declaration order and compares exactly, so "STATE" yields STATE while
     * "SPECIAL", known only to TaxRateZoneType, yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): TaxOverrideZoneType {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }

    fun knownValues(): Array<TaxOverrideZoneType> = arrayOf(
        COUNTRY,
        PROVINCE,
        STATE,
        COUNTY,
        CITY,
    )
  }
}

/*
 * Mirrors the schema enum TaxJurisdictionType as sixteen named constants plus UNKNOWN__, each
 * keeping its wire string in rawValue. The companion exposes the schema type, the known constants
 * and a lenient parser, and all three must stay in step when a value is added.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

/**
 * Tax jurisdiction types
 */
enum class TaxJurisdictionType(
  val rawValue: String,
) {
  APO("APO"),
  BOROUGH("BOROUGH"),
  CITY("CITY"),
  COUNTRY("COUNTRY"),
  COUNTY("COUNTY"),
  DISTRICT("DISTRICT"),
  FPO("FPO"),
  LOCAL_IMPROVEMENT_DISTRICT("LOCAL_IMPROVEMENT_DISTRICT"),
  PARISH("PARISH"),
  PROVINCE("PROVINCE"),
  SPECIAL_PURPOSE_DISTRICT("SPECIAL_PURPOSE_DISTRICT"),
  STATE("STATE"),
  TERRITORY("TERRITORY"),
  TOWNSHIP("TOWNSHIP"),
  TRANSIT_DISTRICT("TRANSIT_DISTRICT"),
  TRADE_BLOCK("TRADE_BLOCK"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Lists the same sixteen names as the constants, without UNKNOWN__.
     */
    val type: EnumType = EnumType(
      "TaxJurisdictionType",
      listOf(
        "APO",
        "BOROUGH",
        "CITY",
        "COUNTRY",
        "COUNTY",
        "DISTRICT",
        "FPO",
        "LOCAL_IMPROVEMENT_DISTRICT",
        "PARISH",
        "PROVINCE",
        "SPECIAL_PURPOSE_DISTRICT",
        "STATE",
        "TERRITORY",
        "TOWNSHIP",
        "TRANSIT_DISTRICT",
        "TRADE_BLOCK"
      )
    )

    fun knownValues(): Array<TaxJurisdictionType> = arrayOf(
      APO,
      BOROUGH,
      CITY,
      COUNTRY,
      COUNTY,
      DISTRICT,
      FPO,
      LOCAL_IMPROVEMENT_DISTRICT,
      PARISH,
      PROVINCE,
      SPECIAL_PURPOSE_DISTRICT,
      STATE,
      TERRITORY,
      TOWNSHIP,
      TRANSIT_DISTRICT,
      TRADE_BLOCK
    )

    /**
     * Scans values(), which includes UNKNOWN__, so an unmatched string such as "REGION" returns
     * UNKNOWN__ instead of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): TaxJurisdictionType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

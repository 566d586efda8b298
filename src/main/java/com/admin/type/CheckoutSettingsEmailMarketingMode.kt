/*
 * Maps the CheckoutSettingsEmailMarketingMode GraphQL enum to Kotlin constants, and uses UNKNOWN__
 * for any raw value outside PRESELECT, SHOW and OFF.
 */
package com.admin.type

import com.apollographql.apollo3.api.EnumType

enum class CheckoutSettingsEmailMarketingMode(val rawValue: String) {
  PRESELECT("PRESELECT"),
  SHOW("SHOW"),
  OFF("OFF"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
        name = "CheckoutSettingsEmailMarketingMode",
        values = listOf(
          "PRESELECT",
          "SHOW",
          "OFF"
        )
    )

    /**
     * The lookup is exact and case-sensitive, so "SHOW" gives SHOW but "show" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): CheckoutSettingsEmailMarketingMode = values()
        .find { it.rawValue == rawValue } ?: UNKNOWN__

    fun knownValues(): Array<CheckoutSettingsEmailMarketingMode> = values()
        .filter { it != UNKNOWN__ }.toTypedArray()
  }
}

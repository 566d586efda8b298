/*
 * Converts GraphQL strings into a Kotlin enum of five styles, with UNKNOWN__ as the fallback for
 * any string outside them. The companion holds the schema description and the helpers used to look
 * values up.
 */
package com.admin.type

import com.apollographql.apollo3.api.EnumType

enum class SmartGridStyleOverrideType(val rawValue: String) {
  STYLE_1("STYLE_1"),
  STYLE_2("STYLE_2"),
  STYLE_3("STYLE_3"),
  STYLE_4("STYLE_4"),
  STYLE_5("STYLE_5"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "SmartGridStyleOverrideType",
      listOf("STYLE_1", "STYLE_2", "STYLE_3", "STYLE_4", "STYLE_5")
    )

    /**
     * Omits UNKNOWN__, unlike values(), so the result holds only values the schema lists.
     */
    fun knownValues(): Array<SmartGridStyleOverrideType> = arrayOf(
      STYLE_1,
      STYLE_2,
      STYLE_3,
      STYLE_4,
      STYLE_5,
    )

    // Raw values not known to this client map to UNKNOWN__.
    fun safeValueOf(rawValue: String): SmartGridStyleOverrideType = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}

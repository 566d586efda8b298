/*
 * Turns raw field-kind strings into REQUIRED, RECOMMENDED or UNKNOWN__, and exposes an EnumType
 * listing only the two known raw values.
 */
package com.admin.type

import com.apollographql.apollo3.api.EnumType

enum class RetailCheckoutValidationFieldKind(val rawValue: String) {
  REQUIRED("REQUIRED"),
  RECOMMENDED("RECOMMENDED"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "RetailCheckoutValidationFieldKind",
      values = listOf(
        "REQUIRED",
        "RECOMMENDED"
      )
    )

    /**
     * Leaves out UNKNOWN__, unlike values().
     */
    fun knownValues(): Array<RetailCheckoutValidationFieldKind> = arrayOf(
          REQUIRED,
          RECOMMENDED
        )

    /**
     * Any string that is not an exact rawValue match, such as "required", returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RetailCheckoutValidationFieldKind =
        values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

/*
 * Converts raw checkout-field name strings to one of seven named constants, or to UNKNOWN__ for
 * anything else. The EnumType and knownValues list the same seven names, and safeValueOf is the
 * tolerant entry point for parsing.
 */
package com.admin.type

import com.apollographql.apollo3.api.EnumType

enum class RetailCheckoutValidationFieldName(val rawValue: String) {
  CUSTOMER_FIRST_NAME("CUSTOMER_FIRST_NAME"),
  CUSTOMER_LAST_NAME("CUSTOMER_LAST_NAME"),
  CUSTOMER_EMAIL("CUSTOMER_EMAIL"),
  CUSTOMER_PHONE("CUSTOMER_PHONE"),
  CUSTOMER_EMAIL_OR_PHONE("CUSTOMER_EMAIL_OR_PHONE"),
  STAFF_ATTRIBUTION_MANUAL("STAFF_ATTRIBUTION_MANUAL"),
  STAFF_ATTRIBUTION_AUTO("STAFF_ATTRIBUTION_AUTO"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The value list holds the seven names and omits UNKNOWN__. A new constant must be added here
     * and in knownValues.
     */
    val type: EnumType = EnumType(
      name = "RetailCheckoutValidationFieldName",
      values = listOf(
        "CUSTOMER_FIRST_NAME",
        "CUSTOMER_LAST_NAME",
        "CUSTOMER_EMAIL",
        "CUSTOMER_PHONE",
        "CUSTOMER_EMAIL_OR_PHONE",
        "STAFF_ATTRIBUTION_MANUAL",
        "STAFF_ATTRIBUTION_AUTO"
      )
    )

    fun knownValues(): Array<RetailCheckoutValidationFieldName> = arrayOf(
          CUSTOMER_FIRST_NAME,
          CUSTOMER_LAST_NAME,
          CUSTOMER_EMAIL,
          CUSTOMER_PHONE,
          CUSTOMER_EMAIL_OR_PHONE,
          STAFF_ATTRIBUTION_MANUAL,
          STAFF_ATTRIBUTION_AUTO
        )

    /**
     * Matches exact case: "CUSTOMER_EMAIL" gives CUSTOMER_EMAIL, and "customer_email" gives
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RetailCheckoutValidationFieldName = values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}

/*
 * Maps GraphQL InterfaceFlow strings to enum constants, and turns any unrecognized string into
 * UNKNOWN__.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

enum class InterfaceFlow(val rawValue: String) {
  SHOPIFY("SHOPIFY"),
  SHOP_PAY("SHOP_PAY"),
  PAYPAL_EXPRESS("PAYPAL_EXPRESS"),
  APPLE_PAY("APPLE_PAY"),
  GOOGLE_PAY("GOOGLE_PAY"),
  FACEBOOK_PAY("FACEBOOK_PAY"),
  BUY_WITH_PRIME("BUY_WITH_PRIME"),
  /**
   * An enum value introduced after this SDK was built. [knownValues] will not return this value.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the seven known names; UNKNOWN__ is left out, as it is in knownValues.
     */
    val type = EnumType(
      "InterfaceFlow",
      listOf(
        "SHOPIFY",
        "SHOP_PAY",
        "PAYPAL_EXPRESS",
        "APPLE_PAY",
        "GOOGLE_PAY",
        "FACEBOOK_PAY",
        "BUY_WITH_PRIME"
      )
    )

    fun knownValues(): Array<InterfaceFlow> = arrayOf(
      SHOPIFY,
      SHOP_PAY,
      PAYPAL_EXPRESS,
      APPLE_PAY,
      GOOGLE_PAY,
      FACEBOOK_PAY,
      BUY_WITH_PRIME,
    )

    /**
     * Case-sensitive linear scan over all constants, UNKNOWN__ included: "APPLE_PAY" gives
     * APPLE_PAY, while "apple_pay" or any unlisted string gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = InterfaceFlow.values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

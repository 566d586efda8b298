package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

/**
 * Each rawValue must match its schema string exactly, or safeValueOf will miss it.
 */
enum class WalletBrand(val rawValue: String) {
  PAYPAL_EXPRESS("PAYPAL_EXPRESS"),
  SHOP_PAY("SHOP_PAY"),
  SHOPIFY_INSTALLMENTS("SHOPIFY_INSTALLMENTS"),
  APPLE_PAY("APPLE_PAY"),
  GOOGLE_PAY("GOOGLE_PAY"),
  FACEBOOK_PAY("FACEBOOK_PAY"),
  AMAZON_PAY_CLASSIC("AMAZON_PAY_CLASSIC"),

  /**
   * This is a fallback value returned when WalletBrand is
   * referencing a value that this library does not know of at compile
   * time.
   *
   * In that case, you will get WalletBrand.UNKNOWN__ when parsing such a value.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out of this list because the schema does not define it.
     */
    val type: EnumType = EnumType(name = "WalletBrand", values = listOf(
          "PAYPAL_EXPRESS",
          "SHOP_PAY",
          "SHOPIFY_INSTALLMENTS",
          "APPLE_PAY",
          "GOOGLE_PAY",
          "FACEBOOK_PAY",
          "AMAZON_PAY_CLASSIC"
        )
      )

    /**
     * Same set as values() but without UNKNOWN__, so it never returns the fallback.
     */
    fun knownValues(): Array<WalletBrand> = arrayOf(
        PAYPAL_EXPRESS,
        SHOP_PAY,
        SHOPIFY_INSTALLMENTS,
        APPLE_PAY,
        GOOGLE_PAY,
        FACEBOOK_PAY,
        AMAZON_PAY_CLASSIC
      )

    /**
     * An unmatched string, such as "VENMO", gives UNKNOWN__ instead of throwing. A raw "UNKNOWN__"
     * also matches the fallback.
     */
    fun safeValueOf(rawValue: String): WalletBrand {
      for (e in values()) {
        if (e.rawValue == rawValue) return e
      }
      return UNKNOWN__
    }
  }
}

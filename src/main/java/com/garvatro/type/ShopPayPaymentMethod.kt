/*
 * Maps the schema's ShopPayPaymentMethod enum to Kotlin constants, adding UNKNOWN__ as a
 * client-side fallback for raw values this enum does not list.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

/**
 * Shop Pay Payment Method
 */
enum class ShopPayPaymentMethod(val rawValue: String) {
  CREDIT_CARD("CREDIT_CARD"),

  IDEAL("IDEAL"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "ShopPayPaymentMethod",
      listOf(
        "CREDIT_CARD",
        "IDEAL",
      )
    )

    fun knownValues(): Array<ShopPayPaymentMethod> = arrayOf(
        ShopPayPaymentMethod.CREDIT_CARD,
        ShopPayPaymentMethod.IDEAL,
    )

    /**
     * Searches all constants, UNKNOWN__ included; for example "PAYPAL" matches nothing and yields
     * UNKNOWN__, while "IDEAL" yields IDEAL.
     */
    fun safeValueOf(rawValue: String): ShopPayPaymentMethod = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

/*
 * Maps each shortcut kind to an enum constant keyed by its raw string, and UNKNOWN__ catches any
 * string the client does not list. The companion's type lists the same fifteen raw values, and
 * knownValues returns those fifteen constants without UNKNOWN__.
 */
package com.admin.type

import com.apollographql.apollo3.api.EnumType

/**
 * Each constant's rawValue equals its name. A new shortcut must therefore be added in three
 * places: here, in the type's values list and in knownValues.
 */
enum class SmartGridShortcutType(
  val rawValue: String,
) {
  ADD_CUSTOMER(rawValue = "ADD_CUSTOMER"),
  ADD_CUSTOM_SALE(rawValue = "ADD_CUSTOM_SALE"),
  ADD_DISCOUNT(rawValue = "ADD_DISCOUNT"),
  ADD_NOTE(rawValue = "ADD_NOTE"),
  ADD_STAFF_TO_CART(rawValue = "ADD_STAFF_TO_CART"),
  SHIP_TO_HOME(rawValue = "SHIP_TO_HOME"),
  PICKUP_IN_STORE(rawValue = "PICKUP_IN_STORE"),
  SEND_CART(rawValue = "SEND_CART"),
  SAVE_RETRIEVE_CART(rawValue = "SAVE_RETRIEVE_CART"),
  OPEN_DRAWER(rawValue = "OPEN_DRAWER"),
  LOCK_SCREEN(rawValue = "LOCK_SCREEN"),
  ADD_GIFT_CARD(rawValue = "ADD_GIFT_CARD"),
  /**
   * LOCAL_DELIVERY uses the same raw string as a constant in SmartGridFulfillmentType, but the two
   * enums are separate types and cannot be swapped.
   */
  LOCAL_DELIVERY(rawValue = "LOCAL_DELIVERY"),
  PRODUCT_RECOMMENDATIONS(rawValue = "PRODUCT_RECOMMENDATIONS"),
  SHOP_PAY_CHECKOUTS(rawValue = "SHOP_PAY_CHECKOUTS"),
  /**
   * Fallback for raw values not known to this client.
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  /**
   * safeValueOf scans values() one by one. For example, "LOCK_SCREEN" yields LOCK_SCREEN, while
   * "FOO" matches nothing and falls back to UNKNOWN__. The string "UNKNOWN__" also matches
   * UNKNOWN__ directly.
   */
  companion object {
    val type: EnumType = EnumType(
      name = "SmartGridShortcutType",
      values = listOf(
        "ADD_CUSTOMER",
        "ADD_CUSTOM_SALE",
        "ADD_DISCOUNT",
        "ADD_NOTE",
        "ADD_STAFF_TO_CART",
        "SHIP_TO_HOME",
        "PICKUP_IN_STORE",
        "SEND_CART",
        "SAVE_RETRIEVE_CART",
        "OPEN_DRAWER",
        "LOCK_SCREEN",
        "ADD_GIFT_CARD",
        "LOCAL_DELIVERY",
        "PRODUCT_RECOMMENDATIONS",
        "SHOP_PAY_CHECKOUTS"
      )
    )

    /**
     * Get the list of "known" values. This list does not contain [UNKNOWN__].
     */
    fun knownValues(): Array<SmartGridShortcutType> = arrayOf(ADD_CUSTOMER,
        ADD_CUSTOM_SALE,
        ADD_DISCOUNT,
        ADD_NOTE,
        ADD_STAFF_TO_CART,
        SHIP_TO_HOME,
        PICKUP_IN_STORE,
        SEND_CART,
        SAVE_RETRIEVE_CART,
        OPEN_DRAWER,
        LOCK_SCREEN,
        ADD_GIFT_CARD,
        LOCAL_DELIVERY,
        PRODUCT_RECOMMENDATIONS,
        SHOP_PAY_CHECKOUTS)

    /**
     * Find the enum value with the given [rawValue]. If no value matches,
     * [UNKNOWN__] is returned.
     */
    fun safeValueOf(rawValue: String): SmartGridShortcutType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}

package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

/**
 * Enum values:
 * - CART
 * - LINE
 */
enum class DiscountPresentationLevel(
  val rawValue: String,
) {
  CART("CART"),
  LINE("LINE"),
  /**
   * Auto generated constant for unknown values encountered by [DiscountPresentationLevel.safeValueOf]
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * The schema list holds only CART and LINE; UNKNOWN__ is a local fallback, not a schema value.
     */
    val type: EnumType = EnumType(
      name = "DiscountPresentationLevel",
      values = listOf(
        "CART",
        "LINE",
      )
    )

    /**
     * Returns the enum constant of this type with the specified name or `UNKNOWN__` value.
     */
    fun safeValueOf(rawValue: String): DiscountPresentationLevel {
      // Comparison is exact and case-sensitive, so "cart" falls through to UNKNOWN__.
      for (__item in values()) {
        if (__item.rawValue == rawValue) return __item
      }
      // Never throws; any unmatched string, including empty, maps here.
      return UNKNOWN__
    }

    /**
     * Returns an array containing the constants of this enum type, except UNKNOWN__.
     */
     fun knownValues(): Array<DiscountPresentationLevel> {
      // Returns CART and LINE, in declaration order.
      return values().filter { it != UNKNOWN__ }.toTypedArray()
    }
  }
}

package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

/**
 * Units of measurement for weight.
 */
enum class WeightUnit(
  val rawValue: String,
) {
  /**
   * 1 kilogram equals 1000 grams.
   */
  KILOGRAMS("KILOGRAMS"),
  /**
   * 1 gram is equal to 1 one-thousandth of a kilogram.
   */
  GRAMS("GRAMS"),
  /**
   * 1 pound equals 16 ounces.
   */
  POUNDS("POUNDS"),
  /**
   * 1 ounce equals 1/16 pound.
   */
  OUNCES("OUNCES"),
  /**
   * An enum value that represents unknown values returned as an incompatible response from a server.
   * It is never returned as a valid input value and should not be used explicitly
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * The schema list omits UNKNOWN__, so that value is never treated as a valid server or input
     * value.
     */
    val type: EnumType = EnumType("WeightUnit", listOf("KILOGRAMS", "GRAMS", "POUNDS", "OUNCES"))

    /**
     * the known values of this enum, excluding [UNKNOWN__]
     */
    fun knownValues() = WeightUnit.values().filter { it != UNKNOWN__ }.toTypedArray()

    /**
     * returns the value corresponding to [rawValue] or [UNKNOWN__] if it does not match a known enum
     */
    fun safeValueOf(rawValue: String) = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

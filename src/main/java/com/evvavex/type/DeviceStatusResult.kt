/*
 * Maps the five raw values of the GraphQL DeviceStatusResult enum to Kotlin constants, with
 * UNKNOWN__ as a catch-all; the type descriptor and knownValues both list only the five, and
 * safeValueOf turns a raw string into a constant.
 */
package com.evvavex.type

import com.apollographql.apollo3.api.EnumType

enum class DeviceStatusResult(val rawValue: String) {
  SHOP_NOT_CONFIGURED("SHOP_NOT_CONFIGURED"),
  LOCATION_NOT_FOUND("LOCATION_NOT_FOUND"),
  LOCATION_NOT_ENABLED("LOCATION_NOT_ENABLED"),
  DEVICE_NOT_REGISTERED("DEVICE_NOT_REGISTERED"),
  DEVICE_REGISTERED("DEVICE_REGISTERED"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("DeviceStatusResult", listOf(
      "SHOP_NOT_CONFIGURED",
      "LOCATION_NOT_FOUND",
      "LOCATION_NOT_ENABLED",
      "DEVICE_NOT_REGISTERED",
      "DEVICE_REGISTERED"
    ))
    fun knownValues(): Array<DeviceStatusResult> {
      return arrayOf(
        SHOP_NOT_CONFIGURED,
        LOCATION_NOT_FOUND,
        LOCATION_NOT_ENABLED,
        DEVICE_NOT_REGISTERED,
        DEVICE_REGISTERED
      )
    }


    /**
     * Matches exactly and case-sensitively over all constants: "DEVICE_REGISTERED" gives
     * DEVICE_REGISTERED, while "device_registered" or any value not listed here falls back to
     * UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

/**
 * The capture method of a payment
 */
enum class CaptureMethod(val rawValue: String) {
  /**
   * Individual payment lines can specify their own capture method.
   */
  DEFAULT("DEFAULT"),
  /**
   * Both authorize and capture payments immediately.
   */
  SALE("SALE"),
  /**
   * Only authorize payments, and capture them later.
   */
  AUTHORIZATION("AUTHORIZATION"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * Lists only schema values; UNKNOWN__ is client-side and never sent.
     */
    val type: EnumType = EnumType(
          name = "CaptureMethod",
          values = listOf(
            "DEFAULT",
            "SALE",
            "AUTHORIZATION"
          )
        )

    fun knownValues(): Array<CaptureMethod> = arrayOf(
          DEFAULT,
          SALE,
          AUTHORIZATION
        )

    /**
     * Any server string not matching a constant maps to UNKNOWN__ instead of throwing, so newer
     * schema values still parse.
     */
    fun safeValueOf(rawValue: String) = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

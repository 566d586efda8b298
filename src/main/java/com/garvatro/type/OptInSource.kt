/*
 * Maps opt-in source strings to enum constants, with UNKNOWN__ as the fallback for any
 * unrecognized value.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

enum class OptInSource(
  val rawValue: String,
) {
  REMEMBER_ME("REMEMBER_ME"),
  SHOP_PAY_PAYMENT_METHOD("SHOP_PAY_PAYMENT_METHOD"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * The type descriptor lists only the two known values and excludes UNKNOWN__.
     */
    val type: EnumType = EnumType(
      name = "OptInSource",
      values = listOf(
        "REMEMBER_ME",
        "SHOP_PAY_PAYMENT_METHOD"
      )
    )

    fun knownValues(): Array<OptInSource> = arrayOf(
      REMEMBER_ME,
      SHOP_PAY_PAYMENT_METHOD,
    )

    /**
     * Scans values() linearly, so a string such as "OTHER" returns UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): OptInSource {
      for (source in values()) {
        if (source.rawValue == rawValue)
          return source
      }
      return UNKNOWN__
    }
  }
}

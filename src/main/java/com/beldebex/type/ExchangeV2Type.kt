/*
 * Maps exchange type strings to constants, with UNKNOWN__ catching any unlisted value.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

enum class ExchangeV2Type(val rawValue: String) {
  LIKE_FOR_LIKE("LIKE_FOR_LIKE"),
  NET_PAYABLE("NET_PAYABLE"),
  NET_REFUNDABLE("NET_REFUNDABLE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "ExchangeV2Type",
      listOf("LIKE_FOR_LIKE", "NET_PAYABLE", "NET_REFUNDABLE")
    )

    /**
     * Leaves out UNKNOWN__, like the schema list above.
     */
    fun knownValues(): Array<ExchangeV2Type> = arrayOf(
      LIKE_FOR_LIKE,
      NET_PAYABLE,
      NET_REFUNDABLE
    )

    /**
     * Searches every constant, so "FOO" yields UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): ExchangeV2Type = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}

package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

enum class MarketManager(val rawValue: String) {
  MERCHANT("MERCHANT"),
  MARKETS_PRO("MARKETS_PRO"),
  /**
   * An unknown enum value.
   *
   * This can happen if the server adds a new enum value but the client hasn't been
   * regenerated. Using this value should be avoided. In most cases it's equivalent
   * to interpret it as some sort of neutral value as the client can't know what
   * the server is talking about.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The raw strings must match the constant names above, or safeValueOf will map them to
     * UNKNOWN__.
     */
    val type: EnumType = EnumType("MarketManager", listOf(
    "MERCHANT",
    "MARKETS_PRO"))

    /**
     * All the known enum values.
     */
    fun knownValues() = arrayOf(MERCHANT, MARKETS_PRO)

    /**
     * Returns the enum value corresponding to the given raw value or [UNKNOWN__] if no enum value
     * corresponds to this raw value. The [UNKNOWN__] is useful to write resilient clients that can
     * handle the situation when the server adds new enum values.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

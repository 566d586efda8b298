/*
 * Maps GraphQL LineComponentsSource strings to enum constants, with UNKNOWN__ catching any string
 * it does not recognize.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

enum class LineComponentsSource(val rawValue: String) {
  BUNDLES_DYNAMIC_EXPAND("BUNDLES_DYNAMIC_EXPAND"),
  BUNDLES_DYNAMIC_MERGE("BUNDLES_DYNAMIC_MERGE"),
  BUNDLES_STATIC_EXPAND("BUNDLES_STATIC_EXPAND"),
  /**
   * An enum value introduced after this SDK was built. [knownValues] will not return this value.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Names only the three known values; UNKNOWN__ is excluded, as it is in knownValues.
     */
    val type = EnumType(
      "LineComponentsSource",
      listOf("BUNDLES_DYNAMIC_EXPAND", "BUNDLES_DYNAMIC_MERGE", "BUNDLES_STATIC_EXPAND")
    )

    fun knownValues(): Array<LineComponentsSource> = arrayOf(
      BUNDLES_DYNAMIC_EXPAND,
      BUNDLES_DYNAMIC_MERGE,
      BUNDLES_STATIC_EXPAND,
    )

    /**
     * Exact-match scan of values(): "BUNDLES_STATIC_EXPAND" maps to its own constant, while any
     * unmatched string maps to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = LineComponentsSource.values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

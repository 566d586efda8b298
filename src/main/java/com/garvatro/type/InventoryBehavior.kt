package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

/**
 * Possible inventory behaviors.
 */
enum class InventoryBehavior(val rawValue: String) {
  CONTINUE("CONTINUE"),
  DEFAULT("DEFAULT"),
  DENY("DENY"),
  /**
   * An enum value introduced after this SDK was built. [knownValues] will not return this value.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Names must match the rawValue strings above or safeValueOf diverges.
     */
    val type = EnumType("InventoryBehavior", listOf("CONTINUE", "DEFAULT", "DENY"))

    fun knownValues(): Array<InventoryBehavior> = arrayOf(
      CONTINUE,
      DEFAULT,
      DENY,
    )

    /**
     * Lookup is exact and case-sensitive; "deny" yields UNKNOWN__, not DENY.
     */
    fun safeValueOf(rawValue: String) = InventoryBehavior.values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

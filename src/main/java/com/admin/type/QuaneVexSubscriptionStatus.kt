package com.admin.type

import com.apollographql.apollo3.api.EnumType

/**
 * QuaneVex subscription status.
 */
public enum class QuaneVexSubscriptionStatus(
  public val rawValue: String,
) {
  /**
   * Fees have never been processed for this subscription.
   */
  NEVER_BEEN_ACTIVE("NEVER_BEEN_ACTIVE"),

  /**
   * Fees are currently being processed for this subscription.
   */
  ACTIVE("ACTIVE"),

  /**
   * Fees are no longer being processed for this subscription.
   */
  INACTIVE("INACTIVE"),

  /**
   * Fallback for raw values not listed here; it is left out of the schema type and knownValues.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Lists only the three server values; UNKNOWN__ is client-side and never sent.
     */
    public val type: EnumType = EnumType("QuaneVexSubscriptionStatus", listOf(
        "NEVER_BEEN_ACTIVE",
        "ACTIVE",
        "INACTIVE",
      ))

    /**
     * Excludes UNKNOWN__, unlike values(), so callers get only real statuses.
     */
    public fun knownValues(): Array<QuaneVexSubscriptionStatus> = arrayOf(
        NEVER_BEEN_ACTIVE,
        ACTIVE,
        INACTIVE,
    )

    /**
     * Never throws: a raw value that matches no entry returns UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): QuaneVexSubscriptionStatus {
      // values() also includes UNKNOWN__, so the raw string "UNKNOWN__" maps to it.
      for (enumValue in values()) {
        if (enumValue.rawValue == rawValue) return enumValue
      }
      return UNKNOWN__
    }
  }
}

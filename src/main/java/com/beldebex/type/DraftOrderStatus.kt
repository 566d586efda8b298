package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * The order statuses that can be queried using the Draft order APIs.
 */
enum class DraftOrderStatus(
  val rawValue: String
) {
  /**
   * The draft_order has been completed successfully.
   */
  COMPLETED("COMPLETED"),

  /**
   * The draft_order invoice has been set to the 'invoice_url' email address.
   */
  INVOICE_SENT("INVOICE_SENT"),

  /**
   * The draft_order hasn't been completed.
   */
  OPEN("OPEN"),

  /**
   * Fallback for raw values this build does not list, so a newly added server status still parses
   * instead of throwing.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        "DraftOrderStatus", listOf(
        "COMPLETED",
        "INVOICE_SENT",
        "OPEN"
      )
    )

    /**
     * Unmatched strings map to UNKNOWN__, never to null or an exception. The match is exact and
     * case-sensitive.
     */
    fun safeValueOf(rawValue: String): DraftOrderStatus {
      for (__value in values()) {
        if (__value.rawValue == rawValue) return __value
      }
      return UNKNOWN__
    }

    /**
     * Excludes UNKNOWN__, which stays out of the declared type list too.
     */
    fun knownValues(): Array<DraftOrderStatus> = values().filter {
        it != UNKNOWN__
      }.toTypedArray()
  }
}

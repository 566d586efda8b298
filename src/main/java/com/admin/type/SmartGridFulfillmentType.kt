package com.admin.type

import com.apollographql.apollo3.api.EnumType

/**
 * Unrecognised server values map to UNKNOWN__ via safeValueOf rather than throwing.
 */
enum class SmartGridFulfillmentType(
  val rawValue: String,
) {
  LOCAL_PICKUP(rawValue = "LOCAL_PICKUP"),
  LOCAL_DELIVERY(rawValue = "LOCAL_DELIVERY"),
  /**
   * Fallback for raw values not known to this client.
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  /**
   * The schema value list excludes UNKNOWN__, so it and knownValues must change together when a
   * value is added.
   */
  companion object {
    val type: EnumType = EnumType(
      name = "SmartGridFulfillmentType",
      values = listOf(
        "LOCAL_PICKUP",
        "LOCAL_DELIVERY"
      )
    )

    /**
     * Get the list of "known" values. This list does not contain [UNKNOWN__].
     */
    fun knownValues(): Array<SmartGridFulfillmentType> = arrayOf(LOCAL_PICKUP, LOCAL_DELIVERY)

    /**
     * Find the enum value with the given [rawValue]. If no value matches,
     * [UNKNOWN__] is returned.
     */
    fun safeValueOf(rawValue: String): SmartGridFulfillmentType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}

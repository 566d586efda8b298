/*
 * Maps GraphQL delivery method names to enum constants, with UNKNOWN__ catching names outside the
 * schema.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

enum class DeliveryMethodType(
  val rawValue: String,
) {
  SHIPPING("SHIPPING"),
  PICK_UP("PICK_UP"),
  RETAIL("RETAIL"),
  LOCAL("LOCAL"),
  PICKUP_POINT("PICKUP_POINT"),
  NONE("NONE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the six schema values; UNKNOWN__ is excluded here and from knownValues.
     */
    val type: EnumType = EnumType(
      name = "DeliveryMethodType",
      values = listOf("SHIPPING", "PICK_UP", "RETAIL", "LOCAL", "PICKUP_POINT", "NONE")
    )

    fun knownValues(): Array<DeliveryMethodType> = arrayOf(
      SHIPPING,
      PICK_UP,
      RETAIL,
      LOCAL,
      PICKUP_POINT,
      NONE,
    )

    /**
     * Exact, case-sensitive match over all constants, so "shipping" or any unlisted name yields
     * UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): DeliveryMethodType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

/*
 * Maps the schema enum RetailPaymentSettingType to Kotlin constants, each carrying its wire string
 * in rawValue, and resolves incoming strings through safeValueOf.
 */
package com.admin.type

import com.apollographql.apollo3.api.EnumType

enum class RetailPaymentSettingType(
  val rawValue: String,
) {
  PHYSICAL_GIFT_CARDS_ENABLED("PHYSICAL_GIFT_CARDS_ENABLED"),
  SKIP_SIGNATURE_UNDER_AMOUNT("SKIP_SIGNATURE_UNDER_AMOUNT"),
  /**
   * UNKNOWN__ is absent from type.values and knownValues, so it only catches strings the enum does
   * not list.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "RetailPaymentSettingType",
      values = listOf(
        "PHYSICAL_GIFT_CARDS_ENABLED",
        "SKIP_SIGNATURE_UNDER_AMOUNT"
      )
    )

    fun knownValues(): Array<RetailPaymentSettingType> = arrayOf(
      PHYSICAL_GIFT_CARDS_ENABLED,
      SKIP_SIGNATURE_UNDER_AMOUNT
    )

    /**
     * Scans every constant by rawValue, so "FOO" yields UNKNOWN__ where valueOf would throw.
     */
    fun safeValueOf(rawValue: String): RetailPaymentSettingType {
      for (__enumvalue in RetailPaymentSettingType.values()) {
        if (__enumvalue.rawValue == rawValue) return __enumvalue
      }
      return UNKNOWN__
    }
  }
}

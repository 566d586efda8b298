/*
 * Maps the schema enum RetailPrivateDataAppIdentifier to Kotlin constants holding their wire
 * strings, with safeValueOf turning raw strings into constants.
 */
package com.admin.type

import com.apollographql.apollo3.api.EnumType

enum class RetailPrivateDataAppIdentifier(
  val rawValue: String,
) {
  POS_IOS("POS_IOS"),
  POS_IOS_RN("POS_IOS_RN"),
  POS_ANDROID("POS_ANDROID"),
  /**
   * UNKNOWN__ is absent from type.values and knownValues, so it only catches unlisted strings.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "RetailPrivateDataAppIdentifier",
      values = listOf(
        "POS_IOS",
        "POS_IOS_RN",
        "POS_ANDROID"
      )
    )

    fun knownValues(): Array<RetailPrivateDataAppIdentifier> = arrayOf(
      POS_IOS,
      POS_IOS_RN,
      POS_ANDROID
    )

    /**
     * Matches rawValue exactly, so "pos_android" in lowercase returns UNKNOWN__, not POS_ANDROID.
     */
    fun safeValueOf(rawValue: String): RetailPrivateDataAppIdentifier {
      for (__enumvalue in RetailPrivateDataAppIdentifier.values()) {
        if (__enumvalue.rawValue == rawValue) return __enumvalue
      }
      return UNKNOWN__
    }
  }
}

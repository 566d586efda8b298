/*
 * Maps raw error-code strings to constants and falls back to UNKNOWN__; the schema type and
 * knownValues list only INTERNAL_ERROR.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

enum class RetailTeldeDorCompleteAutomaticCapturePaymentUserErrorCode(
  val rawValue: String
) {
  INTERNAL_ERROR("INTERNAL_ERROR"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "RetailTeldeDorCompleteAutomaticCapturePaymentUserErrorCode",
      values = listOf("INTERNAL_ERROR")
    )

    fun knownValues(): Array<RetailTeldeDorCompleteAutomaticCapturePaymentUserErrorCode> =
        arrayOf(
      INTERNAL_ERROR
    )

    /**
     * The match is exact and case-sensitive over every constant, so "internal_error" yields
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RetailTeldeDorCompleteAutomaticCapturePaymentUserErrorCode
        = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}

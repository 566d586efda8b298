/*
 * Converts payment-method strings to constants through safeValueOf, which falls back to UNKNOWN__
 * when nothing matches; unlike the other enums here, both the schema type and knownValues include
 * UNKNOWN__.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

enum class RetailTransactionFeePaymentMethodDetailsInputPaymentMethod(
  val rawValue: String
) {
  INTERAC("INTERAC"),
  DEBIT_CARD("DEBIT_CARD"),
  EFTPOS_AU("EFTPOS_AU"),
  CREDIT_CARD("CREDIT_CARD"),
  AMERICAN_EXPRESS("AMERICAN_EXPRESS"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "RetailTransactionFeePaymentMethodDetailsInputPaymentMethod",
      values = listOf("INTERAC",
          "DEBIT_CARD",
          "EFTPOS_AU",
          "CREDIT_CARD",
          "AMERICAN_EXPRESS",
          "UNKNOWN__")
    )

    fun knownValues(): Array<RetailTransactionFeePaymentMethodDetailsInputPaymentMethod> = arrayOf(
      INTERAC,
      DEBIT_CARD,
      EFTPOS_AU,
      CREDIT_CARD,
      AMERICAN_EXPRESS,
      UNKNOWN__
    )

    /**
     * Matches rawValue exactly, so "CREDIT_CARD" gives CREDIT_CARD while "credit_card" or "VISA"
     * gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RetailTransactionFeePaymentMethodDetailsInputPaymentMethod =
        values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}

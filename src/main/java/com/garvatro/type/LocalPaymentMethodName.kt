package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

enum class LocalPaymentMethodName(
  val rawValue: String,
) {
  IDEAL("IDEAL"),
  KLARNA_PAY_LATER("KLARNA_PAY_LATER"),
  KLARNA_PAY_NOW("KLARNA_PAY_NOW"),
  KLARNA_SLICE_IT("KLARNA_SLICE_IT"),
  SOFORT("SOFORT"),
  EPS("EPS"),
  BANCONTACT("BANCONTACT"),
  GIROPAY("GIROPAY"),
  MULTIBANCO("MULTIBANCO"),
  KLARNA("KLARNA"),
  PAYPAL("PAYPAL"),
  AFTERPAY("AFTERPAY"),
  CASHAPPPAY("CASHAPPPAY"),
  /**
   * An enum value that is used when a new value is introduced in GraphQL but is unknown for the client yet.
   * Branching on this value will not be possible but you can use [LocalPaymentMethodName.rawValue]
   * to get the string value.
   * 
   * Don't use this value when creating inputs, it will invariable result in a GraphQL error.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * The schema list leaves out UNKNOWN__, since that entry is client-side only and never valid
     * on the server.
     */
    val type: EnumType = EnumType("LocalPaymentMethodName", listOf("IDEAL", "KLARNA_PAY_LATER", "KLARNA_PAY_NOW", "KLARNA_SLICE_IT", "SOFORT", "EPS", "BANCONTACT", "GIROPAY", "MULTIBANCO", "KLARNA", "PAYPAL", "AFTERPAY", "CASHAPPPAY"))

    /**
     * knownValues excludes UNKNOWN__, so a fresh array is returned on every call.
     */
    fun knownValues(): Array<LocalPaymentMethodName> = arrayOf(
          IDEAL,
          KLARNA_PAY_LATER,
          KLARNA_PAY_NOW,
          KLARNA_SLICE_IT,
          SOFORT,
          EPS,
          BANCONTACT,
          GIROPAY,
          MULTIBANCO,
          KLARNA,
          PAYPAL,
          AFTERPAY,
          CASHAPPPAY,
        )

    /**
     * Safely finds the enum value by its [LocalPaymentMethodName.rawValue] value. If none is found, [LocalPaymentMethodName.UNKNOWN__] is returned.
     */
    fun safeValueOf(rawValue: String): LocalPaymentMethodName = values().firstNotNullOfOrNull { v ->
      if (v.rawValue == rawValue) v else null
    } ?: UNKNOWN__
  }
}

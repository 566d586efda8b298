/*
 * Maps payment brand strings to enum constants, with UNKNOWN__ catching any raw value that is not
 * listed; the companion holds the schema type, the known constants and a string lookup.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

enum class PaymentBrand(
  val rawValue: String
){
  AMEX("AMEX"),
  BOGUS("BOGUS"),
  CARTES_BANCAIRES("CARTES_BANCAIRES"),
  DANKORT("DANKORT"),
  DINERS_CLUB("DINERS_CLUB"),
  DISCOVER("DISCOVER"),
  ELO("ELO"),
  FORBRUGSFORENINGEN("FORBRUGSFORENINGEN"),
  HYPERCARD("HYPERCARD"),
  INTERAC("INTERAC"),
  JCB("JCB"),
  LASER("LASER"),
  MAESTRO("MAESTRO"),
  MASTERCARD("MASTERCARD"),
  RUPAY("RUPAY"),
  UNIONPAY("UNIONPAY"),
  VISA("VISA"),
  VISAELECTRON("VISAELECTRON"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * The value list leaves out UNKNOWN__, just as knownValues below does.
     */
    val type: EnumType = EnumType("PaymentBrand", listOf("AMEX", "BOGUS", "CARTES_BANCAIRES", "DANKORT", "DINERS_CLUB", "DISCOVER", "ELO", "FORBRUGSFORENINGEN", "HYPERCARD", "INTERAC", "JCB", "LASER", "MAESTRO", "MASTERCARD", "RUPAY", "UNIONPAY", "VISA", "VISAELECTRON"))

    fun knownValues(): Array<PaymentBrand> = arrayOf(
      AMEX,
      BOGUS,
      CARTES_BANCAIRES,
      DANKORT,
      DINERS_CLUB,
      DISCOVER,
      ELO,
      FORBRUGSFORENINGEN,
      HYPERCARD,
      INTERAC,
      JCB,
      LASER,
      MAESTRO,
      MASTERCARD,
      RUPAY,
      UNIONPAY,
      VISA,
      VISAELECTRON
      )
    /**
     * Scans values() in order, and that array includes UNKNOWN__, so the string "UNKNOWN__"
     * matches itself; any other unmatched string, such as a lowercase "visa", also ends at
     * UNKNOWN__ because the comparison is case-sensitive.
     */
    fun safeValueOf(rawValue: String): PaymentBrand {
      for (enumValue in PaymentBrand.values() ) {
        if (enumValue.rawValue == rawValue) return enumValue
      }
      return UNKNOWN__
    }
  }
}

/*
 * Maps each order transaction kind to the string the schema uses, with UNKNOWN__ catching any
 * string the client does not know. The companion gives the schema enum type, the known kinds, and
 * a lookup that never throws.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

enum class OrderTransactionKind(val rawValue: String) {
  SALE("SALE"),

  CAPTURE("CAPTURE"),

  AUTHORIZATION("AUTHORIZATION"),

  VOID("VOID"),

  REFUND("REFUND"),

  CHANGE("CHANGE"),

  EMV_AUTHORIZATION("EMV_AUTHORIZATION"),

  REFUND_EMV_INITIATE("REFUND_EMV_INITIATE"),

  CARD_APPROVAL("CARD_APPROVAL"),

  CARD_DECLINE("CARD_DECLINE"),

  SUGGESTED_REFUND("SUGGESTED_REFUND"),

  /**
   * Fallback for raw values that match no known kind.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "OrderTransactionKind",
      values = listOf(
        "SALE",
        "CAPTURE",
        "AUTHORIZATION",
        "VOID",
        "REFUND",
        "CHANGE",
        "EMV_AUTHORIZATION",
        "REFUND_EMV_INITIATE",
        "CARD_APPROVAL",
        "CARD_DECLINE",
        "SUGGESTED_REFUND",
      )
    )

    /**
     * Omits UNKNOWN__, as the type list above does.
     */
    fun knownValues(): Array<OrderTransactionKind> {
      return arrayOf(
        SALE,
        CAPTURE,
        AUTHORIZATION,
        VOID,
        REFUND,
        CHANGE,
        EMV_AUTHORIZATION,
        REFUND_EMV_INITIATE,
        CARD_APPROVAL,
        CARD_DECLINE,
        SUGGESTED_REFUND
      )
    }

    fun safeValueOf(rawValue: String): OrderTransactionKind {
      // The match is exact and case-sensitive: "SALE" gives SALE, while "sale" or any new server
      // value gives UNKNOWN__.
      return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}

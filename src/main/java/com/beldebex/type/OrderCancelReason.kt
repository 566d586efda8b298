package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * The reason provided for why an order was cancelled.
 */
enum class OrderCancelReason(
  val rawValue: String,
) {
  /**
   * The customer canceled the order.
   */
  CUSTOMER("CUSTOMER"),
  /**
   * Payment was declined.
   */
  DECLINED("DECLINED"),
  /**
   * The order was fraudulent.
   */
  FRAUD("FRAUD"),
  /**
   * There was insufficient inventory.
   */
  INVENTORY("INVENTORY"),
  /**
   * The staff canceled the order.
   */
  STAFF("STAFF"),
  /**
   * The order was canceled for a reason not in this list.
   */
  OTHER("OTHER"),
  /**
   * Catch-all for raw values this client does not know; it is kept out of type.values and
   * knownValues().
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Lists only the six server values, so it must stay in step with the enum constants above
     * UNKNOWN__.
     */
    val type: EnumType = EnumType(
      name = "OrderCancelReason",
      values = listOf(
        "CUSTOMER",
        "DECLINED",
        "FRAUD",
        "INVENTORY",
        "STAFF",
        "OTHER"
      )
    )

    fun knownValues(): Array<OrderCancelReason> = arrayOf(
      CUSTOMER,
      DECLINED,
      FRAUD,
      INVENTORY,
      STAFF,
      OTHER
    )

    /**
     * Matching is exact and case-sensitive, so "fraud" maps to UNKNOWN__ rather than FRAUD, and
     * this never throws.
     */
    fun safeValueOf(rawValue: String): OrderCancelReason = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}

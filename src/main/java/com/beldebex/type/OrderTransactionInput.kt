/*
 * Holds the input for recording a transaction on an order. Amount, gateway, kind and orderId are
 * required, and the other fields default to Optional.Absent, so they are left out unless set.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.Optional

data class OrderTransactionInput(
  val amount: String,
  val gateway: String,
  val kind: OrderTransactionKind,
  val orderId: String,
  val parentId: Optional<String?> = Optional.Absent,
  val sessionId: Optional<String?> = Optional.Absent,
  val cardSource: Optional<String?> = Optional.Absent,
  val cardPresentRefundId: Optional<String?> = Optional.Absent,
  val paymentDevice: Optional<TransactionPaymentDeviceInput?> = Optional.Absent,
  val giftCardId: Optional<String?> = Optional.Absent,
)

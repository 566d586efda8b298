/*
 * Holds the arguments for a refund request against a single order as an Apollo input object. Only
 * orderId must be given; every other field is wrapped in Optional, so callers set just the parts
 * of the refund they need.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.Optional

/**
 * Each Optional.Absent default means the field is left out of the serialized input, which is not
 * the same as Optional.Present(null), an explicit null. Data class equality also tells Absent
 * apart from Present.
 */
data class RefundInput(
  val currency: Optional<CurrencyCode> = Optional.Absent,
  /**
   * The ID of the order that the refund is being issued against.
   */
  val orderId: String,
  val note: Optional<String> = Optional.Absent,
  val notify: Optional<Boolean> = Optional.Absent,
  val shipping: Optional<ShippingRefundInput> = Optional.Absent,
  val refundLineItems: Optional<List<RefundLineItemInput>> = Optional.Absent,
  val refundDuties: Optional<List<RefundDutyInput>> = Optional.Absent,
  val refundImportTaxes: Optional<Boolean> = Optional.Absent,
  val refundAdditionalFees: Optional<List<RefundAdditionalFeeInput>> = Optional.Absent,
  val transactions: Optional<List<OrderTransactionInput>> = Optional.Absent,
  val userId: Optional<String> = Optional.Absent,
  val transactionGroupId: Optional<String> = Optional.Absent,
  val pointOfSaleDeviceId: Optional<String> = Optional.Absent,
  val locationId: Optional<String> = Optional.Absent,
  val exchangeContext: Optional<ExchangeV2ContextInput> = Optional.Absent,
  val adjustOrderBalanceForPartialRefund: Optional<Boolean> = Optional.Absent,
  val idempotencyKey: Optional<String> = Optional.Absent
)

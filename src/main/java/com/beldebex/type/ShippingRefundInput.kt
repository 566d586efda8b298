package com.beldebex.type

import com.apollographql.apollo3.api.Optional

/**
 * The input fields for a shipping refund.
 *
 * @param amount The amount refunded.
 * @param fullRefund Set to true to request a full shipping refund.
 */
data class ShippingRefundInput(
  val amount: Optional<String?> = Optional.Absent,
  val fullRefund: Optional<Boolean?> = Optional.Absent,
)

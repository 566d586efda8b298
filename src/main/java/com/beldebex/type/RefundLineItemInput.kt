package com.beldebex.type

import com.apollographql.apollo3.api.Optional

/**
 * One refunded line item. lineItemId and quantity are always sent. restockType, locationId and
 * removal are omitted unless wrapped in Optional.Present.
 */
data class RefundLineItemInput(
  /**
   * The ID of the line item to be refunded.
   */
  val lineItemId: String,
  val quantity: Int,
  val restockType: Optional<RefundLineItemRestockType> = Optional.Absent,
  val locationId: Optional<String> = Optional.Absent,
  val removal: Optional<Boolean> = Optional.Absent
)

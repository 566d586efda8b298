/*
 * Holds one returned line item: required id and quantity, the rest omittable.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.Optional

@Suppress("NAME_SHADOWING")
data class ExchangeV2ReturnedLineItemInput(
  val lineItemId: String,
  val fulfillmentLineItemId: Optional<String?> = Optional.Absent,
  val quantity: Int,
  val restockLocationId: Optional<String?> = Optional.Absent,
  val returnReason: Optional<ReturnReason?> = Optional.Absent,
  val returnReasonNote: Optional<String?> = Optional.Absent,
)

/*
 * Bundles returned line items with an optional shipping refund amount as mutation input.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.Optional

@Suppress("NAME_SHADOWING")
data class ExchangeV2ReturnedItemsInput(
  val shippingRefundAmount: Optional<MoneyInput?> = Optional.Absent,
  val lineItems: List<ExchangeV2ReturnedLineItemInput>,
)

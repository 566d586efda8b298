/*
 * Identifies an exchange item by variant id, quick sale input or custom gift card input; each
 * defaults to Optional.Absent, so unset ones stay absent.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.Optional

data class ExchangeItemIdentifierInput(
  val variantId: Optional<String?> = Optional.Absent,
  val quickSale: Optional<QuickSaleLineItemInputV2?> = Optional.Absent,
  val customGiftCard: Optional<CustomGiftCardLineItemInputV2?> = Optional.Absent,
)

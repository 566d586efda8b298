package com.beldebex.type

import com.apollographql.apollo3.api.Optional

/**
 * The input fields for creating a custom gift card line item.
 */
data class CustomGiftCardLineItemInputV2(
  val giftCardProductId: Optional<String?> = Optional.Absent,
  /**
   * The title of the gift card.
   */
  val title: String,
  /**
   * The price of the gift card.
   */
  val price: MoneyInput,
)

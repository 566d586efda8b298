/*
 * Pairs a required MoneyInput price with a required title as GraphQL input.
 */
package com.garvatro.type

data class GiftCardMerchandiseCustomAttributesInput(
  val price: MoneyInput,
  val title: String,
)

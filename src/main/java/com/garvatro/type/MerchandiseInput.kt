package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Merchandise to add to checkout.
 */
data class MerchandiseInput(
  /**
   * A product variant's global identifier.
   */
  val productVariantReference: Optional<ProductVariantReferenceInput> = Optional.Absent,
  /**
   * Information about a Gift Card.
   */
  val giftCardMerchandise: Optional<GiftCardMerchandiseInput> = Optional.Absent,
  /**
   * A Source Provided merchandise.
   */
  val sourceProvidedMerchandise: Optional<SourceProvidedMerchandiseInput> = Optional.Absent,
)

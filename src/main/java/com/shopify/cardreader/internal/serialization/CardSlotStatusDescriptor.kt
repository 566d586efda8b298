/*
 * Serializable snapshot of a card slot, recording only whether a card is inserted.
 */
package com.shopify.cardreader.internal.serialization

import kotlinx.serialization.Serializable

@Serializable
internal data class CardSlotStatusDescriptor(
  val isCardInserted: Boolean,
)

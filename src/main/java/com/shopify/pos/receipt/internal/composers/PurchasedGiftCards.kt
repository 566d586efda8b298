/*
 * Wraps a serializable list of gift cards and hands every List operation to giftCards, which
 * defaults to empty.
 */
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.model.GiftCard
import kotlinx.serialization.Serializable

@Serializable
internal class PurchasedGiftCards(
    val giftCards: List<GiftCard> = emptyList(),
) : List<GiftCard> by giftCards

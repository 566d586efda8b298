/*
 * A serializable List<GiftCard> that delegates every list operation to the wrapped giftCards,
 * empty by default.
 */
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.model.GiftCard
import kotlinx.serialization.Serializable

@Serializable
internal class PaymentGiftCards(
    val giftCards: List<GiftCard> = emptyList(),
) : List<GiftCard> by giftCards

package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.Serializable

/**
 * The gift card a payment request is charged to, sent under the request's "gift_card" key.
 */
@Serializable
internal class GiftCardData(
    val code: String
)

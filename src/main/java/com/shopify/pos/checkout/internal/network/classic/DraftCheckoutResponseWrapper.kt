/*
 * Serializable envelope that reads a CheckoutResponse from under a "checkout" key.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.internal.network.classic.models.CheckoutResponse

@kotlinx.serialization.Serializable
internal class DraftCheckoutResponseWrapper(
    val checkout: CheckoutResponse
)

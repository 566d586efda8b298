/*
 * Serializable envelope that nests a CheckoutRequest under a "checkout" key.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.internal.network.classic.models.CheckoutRequest

@kotlinx.serialization.Serializable
internal class DraftCheckoutRequestWrapper (
    val checkout: CheckoutRequest
)

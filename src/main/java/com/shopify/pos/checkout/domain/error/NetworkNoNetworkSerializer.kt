/*
 * Maps CheckoutError.Network.NoNetwork to and from an empty structure named "Network.NoNetwork",
 * and hands back the singleton itself on decode.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object NetworkNoNetworkSerializer : () -> KSerializer<Any> {
    /**
     * Decoding fails if the input carries any element, because the descriptor declares none.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer("Network.NoNetwork", CheckoutError.Network.NoNetwork, emptyArray())
}

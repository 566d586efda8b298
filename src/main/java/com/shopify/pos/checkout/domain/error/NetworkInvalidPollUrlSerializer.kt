/*
 * Serializes CheckoutError.Network.InvalidPollUrl as an object with no fields, under the serial
 * name "Network.InvalidPollUrl". Decoding yields the existing singleton instance.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object NetworkInvalidPollUrlSerializer : () -> KSerializer<Any> {
    /**
     * Nothing is cached, so each invoke constructs a fresh serializer.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer("Network.InvalidPollUrl", CheckoutError.Network.InvalidPollUrl, emptyArray())
}

/*
 * Gives the CheckoutError.Network.Throttled singleton a serializer. No fields are written, and
 * reading returns the existing object instead of constructing one.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object NetworkThrottledSerializer : () -> KSerializer<Any> {
    /**
     * Decoding throws a SerializationException if the input holds any element.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer("Network.Throttled", CheckoutError.Network.Throttled, emptyArray())
}

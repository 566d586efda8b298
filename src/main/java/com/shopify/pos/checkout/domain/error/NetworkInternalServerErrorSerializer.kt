/*
 * Provides the serializer for the CheckoutError.Network.InternalServerError singleton. It writes
 * the object as an empty structure and returns that same object when decoding.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object NetworkInternalServerErrorSerializer : () -> KSerializer<Any> {
    /**
     * A new serializer is built on every call. The empty array means the descriptor has no class
     * annotations.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer("Network.InternalServerError", CheckoutError.Network.InternalServerError, emptyArray())
}

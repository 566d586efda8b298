/*
 * Encodes CheckoutError.Network.Stale as a structure named "Network.Stale" with no elements, and
 * decodes such a structure back to the singleton.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object NetworkStaleSerializer : () -> KSerializer<Any> {
    /**
     * The serializer is built anew on each call rather than stored.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer("Network.Stale", CheckoutError.Network.Stale, emptyArray())
}

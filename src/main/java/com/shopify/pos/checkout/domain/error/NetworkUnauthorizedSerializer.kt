/*
 * Supplies the serializer for the CheckoutError.Network.Unauthorized singleton. It encodes an
 * empty "Network.Unauthorized" structure and decodes back to that object.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object NetworkUnauthorizedSerializer : () -> KSerializer<Any> {
    /**
     * Constructed per call; the empty array adds no annotations.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer("Network.Unauthorized", CheckoutError.Network.Unauthorized, emptyArray())
}

/*
 * Gives CheckoutError.Network.NotFound a serializer that writes no fields and decodes to the one
 * existing instance.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object NetworkNotFoundSerializer : () -> KSerializer<Any> {
    /**
     * The serial name string becomes the descriptor name that encoders and decoders see for this
     * object.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer("Network.NotFound", CheckoutError.Network.NotFound, emptyArray())
}

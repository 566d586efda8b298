/*
 * Builds the serializer for the CheckoutError.Network.InvalidRedirectUrl singleton through the
 * internal ObjectSerializer, which is why the file opts in and suppresses visibility errors.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Works as a factory function: invoking the object returns the serializer.
 */
internal object NetworkInvalidRedirectUrlSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer("Network.InvalidRedirectUrl", CheckoutError.Network.InvalidRedirectUrl, emptyArray())
}

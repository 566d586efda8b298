/*
 * Supplies, through invoke, a new serializer for the CheckoutError.CancellationException singleton
 * under the serial name "Cancellation.Exception"; decoding yields that same instance.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

private object CancellationExceptionSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>("Cancellation.Exception", CheckoutError.CancellationException, emptyArray())
}

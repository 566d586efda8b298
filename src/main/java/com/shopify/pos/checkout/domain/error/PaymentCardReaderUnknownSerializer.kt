/*
 * Provides the serializer for the CheckoutError.Payment.CardReader.Unknown object, named
 * "Payment.CardReader.Unknown". It writes no fields and decodes to the singleton.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object PaymentCardReaderUnknownSerializer : () -> KSerializer<Any> {
    /**
     * A new serializer is created per call; nothing is cached.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer("Payment.CardReader.Unknown", CheckoutError.Payment.CardReader.Unknown, emptyArray())
}

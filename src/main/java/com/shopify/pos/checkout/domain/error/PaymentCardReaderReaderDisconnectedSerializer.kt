/*
 * Standalone serializer for the CheckoutError.Payment.CardReader.ReaderDisconnected singleton. It
 * uses the same serial name that the card-reader and payment sealed serializers register for this
 * object.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object PaymentCardReaderReaderDisconnectedSerializer : () -> KSerializer<Any> {
    /**
     * Writes an empty structure and reads back the singleton, never a new instance.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer("Payment.CardReader.ReaderDisconnected", CheckoutError.Payment.CardReader.ReaderDisconnected, emptyArray())
}

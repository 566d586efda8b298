// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Factory for the polymorphic serializer of the sealed CheckoutError.Payment.CardReader hierarchy.
 * The subclass and serializer arrays are paired by position: Declined::class at index 1 uses
 * Declined.serializer(), and ReaderDisconnected::class at index 2 uses the ObjectSerializer named
 * "Payment.CardReader.ReaderDisconnected".
 */
internal object PaymentCardReaderSerializer : () -> KSerializer<Any> {
    /**
     * SealedClassSerializer throws on construction if the two arrays differ in length or if serial
     * names repeat, so any such mistake surfaces on each invoke. On encode it picks a serializer
     * by the value's runtime class. On decode it picks by the serial name read from the input. The
     * cast to KSerializer<Any> is unchecked.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Any> =
        SealedClassSerializer<CheckoutError.Payment.CardReader>(
            "com.shopify.pos.checkout.domain.error.CheckoutError.Payment.CardReader",
            CheckoutError.Payment.CardReader::class,
            arrayOf(
                CheckoutError.Payment.CardReader.Cancelled::class,
                CheckoutError.Payment.CardReader.Declined::class,
                CheckoutError.Payment.CardReader.ReaderDisconnected::class,
                CheckoutError.Payment.CardReader.TransactionTimedOut::class,
                CheckoutError.Payment.CardReader.Unknown::class
            ),
            arrayOf(
                CheckoutError.Payment.CardReader.Cancelled.serializer(),
                CheckoutError.Payment.CardReader.Declined.serializer(),
                ObjectSerializer("Payment.CardReader.ReaderDisconnected", CheckoutError.Payment.CardReader.ReaderDisconnected, emptyArray()),
                ObjectSerializer("Payment.CardReader.TransactionTimedOut", CheckoutError.Payment.CardReader.TransactionTimedOut, emptyArray()),
                ObjectSerializer("Payment.CardReader.Unknown", CheckoutError.Payment.CardReader.Unknown, emptyArray())
            ),
            emptyArray()
        ) as KSerializer<Any>
}

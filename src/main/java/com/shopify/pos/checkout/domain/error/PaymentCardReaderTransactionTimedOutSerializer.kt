/*
 * Serializer for the CheckoutError.Payment.CardReader.TransactionTimedOut singleton. It uses the
 * serial name that PaymentCardReaderSerializer and PaymentSerializer also register for it, so all
 * three describe the object alike.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object PaymentCardReaderTransactionTimedOutSerializer : () -> KSerializer<Any> {
    /**
     * Produces an empty structure on encode and the existing singleton on decode.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer("Payment.CardReader.TransactionTimedOut", CheckoutError.Payment.CardReader.TransactionTimedOut, emptyArray())
}

// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Factory for a polymorphic serializer over the whole CheckoutError.Payment hierarchy, flattened
 * into 17 leaf classes: five CardReader cases, seven direct Payment cases and five Validation
 * cases. The intermediate sealed types CardReader and Validation are not entries, so each value
 * goes straight to its leaf serializer by runtime class. Eight object cases use ObjectSerializer;
 * the other nine use their generated serializer().
 */
internal object PaymentSerializer : () -> KSerializer<Any> {
    /**
     * The arrays are zipped by index, so a new subtype needs its class and its serializer at the
     * same position. For example, index 12, AmountExceedsPayableAmount::class, pairs with
     * ObjectSerializer("Payment.Validation.AmountExceedsPayableAmount"). A length mismatch or a
     * repeated serial name throws when invoke builds the serializer. The CardReader entries carry
     * the same serial names as in PaymentCardReaderSerializer. Decoding selects the subclass by
     * the serial name in the input. The final emptyArray supplies no class annotations, and the
     * cast is unchecked.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Any> =
        SealedClassSerializer<CheckoutError.Payment>(
            "com.shopify.pos.checkout.domain.error.CheckoutError.Payment",
            CheckoutError.Payment::class,
            arrayOf(
                CheckoutError.Payment.CardReader.Cancelled::class,
                CheckoutError.Payment.CardReader.Declined::class,
                CheckoutError.Payment.CardReader.ReaderDisconnected::class,
                CheckoutError.Payment.CardReader.TransactionTimedOut::class,
                CheckoutError.Payment.CardReader.Unknown::class,
                CheckoutError.Payment.MissingCheckoutSessionIdentifier::class,
                CheckoutError.Payment.MissingCheckoutToken::class,
                CheckoutError.Payment.PaymentMethodIdentifierNotFound::class,
                CheckoutError.Payment.ProcessingError::class,
                CheckoutError.Payment.TotalPriceUpdated::class,
                CheckoutError.Payment.TransactionFailed::class,
                CheckoutError.Payment.Unknown::class,
                CheckoutError.Payment.Validation.AmountExceedsPayableAmount::class,
                CheckoutError.Payment.Validation.AmountInLessThanAmount::class,
                CheckoutError.Payment.Validation.AmountLessThanMinimumValue::class,
                CheckoutError.Payment.Validation.GiftCardCodeInvalidLength::class,
                CheckoutError.Payment.Validation.UnsupportedTender::class
            ),
            arrayOf(
                CheckoutError.Payment.CardReader.Cancelled.serializer(),
                CheckoutError.Payment.CardReader.Declined.serializer(),
                ObjectSerializer("Payment.CardReader.ReaderDisconnected", CheckoutError.Payment.CardReader.ReaderDisconnected, emptyArray()),
                ObjectSerializer("Payment.CardReader.TransactionTimedOut", CheckoutError.Payment.CardReader.TransactionTimedOut, emptyArray()),
                ObjectSerializer("Payment.CardReader.Unknown", CheckoutError.Payment.CardReader.Unknown, emptyArray()),
                CheckoutError.Payment.MissingCheckoutSessionIdentifier.serializer(),
                CheckoutError.Payment.MissingCheckoutToken.serializer(),
                CheckoutError.Payment.PaymentMethodIdentifierNotFound.serializer(),
                CheckoutError.Payment.ProcessingError.serializer(),
                CheckoutError.Payment.TotalPriceUpdated.serializer(),
                CheckoutError.Payment.TransactionFailed.serializer(),
                CheckoutError.Payment.Unknown.serializer(),
                ObjectSerializer("Payment.Validation.AmountExceedsPayableAmount", CheckoutError.Payment.Validation.AmountExceedsPayableAmount, emptyArray()),
                ObjectSerializer("Payment.Validation.AmountInLessThanAmount", CheckoutError.Payment.Validation.AmountInLessThanAmount, emptyArray()),
                ObjectSerializer("Payment.Validation.AmountLessThanMinimumValue", CheckoutError.Payment.Validation.AmountLessThanMinimumValue, emptyArray()),
                ObjectSerializer("Payment.Validation.GiftCardCodeInvalidLength", CheckoutError.Payment.Validation.GiftCardCodeInvalidLength, emptyArray()),
                ObjectSerializer("Payment.Validation.UnsupportedTender", CheckoutError.Payment.Validation.UnsupportedTender, emptyArray())
            ),
            emptyArray()
        ) as KSerializer<Any>
}

/*
 * Builds the polymorphic serializer for the sealed CheckoutError.Payment.Validation hierarchy,
 * whose five cases are all singleton objects. Instead of calling generated serializer() functions,
 * it constructs an ObjectSerializer inline for each case. The object is a function type, so
 * callers invoke it to get a new serializer. The inline serial names repeat the strings used by
 * the standalone Payment.Validation providers and must stay identical to them for output to agree.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.shopify.pos.checkout.domain.error

import com.shopify.pos.checkout.domain.error.CheckoutError.Payment.Validation.AmountExceedsPayableAmount
import com.shopify.pos.checkout.domain.error.CheckoutError.Payment.Validation.AmountInLessThanAmount
import com.shopify.pos.checkout.domain.error.CheckoutError.Payment.Validation.AmountLessThanMinimumValue
import com.shopify.pos.checkout.domain.error.CheckoutError.Payment.Validation.GiftCardCodeInvalidLength
import com.shopify.pos.checkout.domain.error.CheckoutError.Payment.Validation.UnsupportedTender
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Creates the sealed class serializer for [CheckoutError.Payment.Validation].
 */
internal object PaymentValidationSerializerProvider :
    () -> KSerializer<CheckoutError.Payment.Validation> {
    /**
     * The subclass and serializer arrays pair by index, so each ObjectSerializer sits at the same
     * position as its KClass. For example, UnsupportedTender is entry five in both arrays, and its
     * serial name Payment.Validation.UnsupportedTender becomes the discriminator. With default
     * Json settings, that case encodes as an object whose only field is type with that value.
     */
    override fun invoke(): KSerializer<CheckoutError.Payment.Validation> =
        SealedClassSerializer(
            "com.shopify.pos.checkout.domain.error.CheckoutError.Payment.Validation",
            CheckoutError.Payment.Validation::class,
            arrayOf(
                AmountExceedsPayableAmount::class,
                AmountInLessThanAmount::class,
                AmountLessThanMinimumValue::class,
                GiftCardCodeInvalidLength::class,
                UnsupportedTender::class
            ),
            arrayOf(
                ObjectSerializer(
                    "Payment.Validation.AmountExceedsPayableAmount",
                    AmountExceedsPayableAmount
                ),
                ObjectSerializer(
                    "Payment.Validation.AmountInLessThanAmount",
                    AmountInLessThanAmount
                ),
                ObjectSerializer(
                    "Payment.Validation.AmountLessThanMinimumValue",
                    AmountLessThanMinimumValue
                ),
                ObjectSerializer(
                    "Payment.Validation.GiftCardCodeInvalidLength",
                    GiftCardCodeInvalidLength
                ),
                ObjectSerializer(
                    "Payment.Validation.UnsupportedTender",
                    UnsupportedTender
                )
            )
        )
}

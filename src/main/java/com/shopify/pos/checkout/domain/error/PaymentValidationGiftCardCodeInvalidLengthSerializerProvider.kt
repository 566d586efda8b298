/*
 * Supplies an ObjectSerializer for the GiftCardCodeInvalidLength singleton, which writes no fields
 * and decodes to that same instance. Its serial name equals the one
 * PaymentValidationSerializerProvider uses for this case, so encoded output matches.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import com.shopify.pos.checkout.domain.error.CheckoutError.Payment.Validation.GiftCardCodeInvalidLength
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Creates the object serializer for [GiftCardCodeInvalidLength].
 */
internal object PaymentValidationGiftCardCodeInvalidLengthSerializerProvider :
    () -> KSerializer<GiftCardCodeInvalidLength> {
    override fun invoke(): KSerializer<GiftCardCodeInvalidLength> =
        ObjectSerializer(
            "Payment.Validation.GiftCardCodeInvalidLength",
            GiftCardCodeInvalidLength
        )
}

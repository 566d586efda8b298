/*
 * Supplies an ObjectSerializer for the UnsupportedTender singleton, which writes no fields and
 * decodes to that same instance. Its serial name matches the one used in
 * PaymentValidationSerializerProvider.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import com.shopify.pos.checkout.domain.error.CheckoutError.Payment.Validation.UnsupportedTender
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Creates the object serializer for [UnsupportedTender].
 */
internal object PaymentValidationUnsupportedTenderSerializerProvider :
    () -> KSerializer<UnsupportedTender> {
    override fun invoke(): KSerializer<UnsupportedTender> =
        ObjectSerializer(
            "Payment.Validation.UnsupportedTender",
            UnsupportedTender
        )
}

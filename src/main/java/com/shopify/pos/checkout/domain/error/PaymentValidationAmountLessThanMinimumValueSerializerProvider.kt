/*
 * Supplies an ObjectSerializer for the AmountLessThanMinimumValue singleton, which writes no
 * fields and decodes to that same instance. Its serial name is the same string
 * PaymentValidationSerializerProvider registers, so both produce identical output.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import com.shopify.pos.checkout.domain.error.CheckoutError.Payment.Validation.AmountLessThanMinimumValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Creates the object serializer for [AmountLessThanMinimumValue].
 */
internal object PaymentValidationAmountLessThanMinimumValueSerializerProvider :
    () -> KSerializer<AmountLessThanMinimumValue> {
    override fun invoke(): KSerializer<AmountLessThanMinimumValue> =
        ObjectSerializer(
            "Payment.Validation.AmountLessThanMinimumValue",
            AmountLessThanMinimumValue
        )
}

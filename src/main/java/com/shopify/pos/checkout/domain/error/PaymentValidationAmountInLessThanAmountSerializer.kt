/*
 * Serializer for the CheckoutError.Payment.Validation.AmountInLessThanAmount singleton, with the
 * serial name that PaymentSerializer also uses. It encodes an empty structure and decodes back to
 * the same instance.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object PaymentValidationAmountInLessThanAmountSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer("Payment.Validation.AmountInLessThanAmount", CheckoutError.Payment.Validation.AmountInLessThanAmount, emptyArray())
}

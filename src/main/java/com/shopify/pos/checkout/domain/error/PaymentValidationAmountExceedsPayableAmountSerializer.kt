/*
 * Serializer for the CheckoutError.Payment.Validation.AmountExceedsPayableAmount singleton, under
 * the same serial name that PaymentSerializer registers for it. It writes no fields and decodes to
 * the existing object.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object PaymentValidationAmountExceedsPayableAmountSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer("Payment.Validation.AmountExceedsPayableAmount", CheckoutError.Payment.Validation.AmountExceedsPayableAmount, emptyArray())
}

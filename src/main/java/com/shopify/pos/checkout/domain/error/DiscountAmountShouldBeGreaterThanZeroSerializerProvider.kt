/*
 * Supplies the serializer for the AmountShouldBeGreaterThanZero discount error, which
 * DiscountSerializerProvider places at index 0 of its subclass tables.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object DiscountAmountShouldBeGreaterThanZeroSerializerProvider : () -> KSerializer<*> {
    /**
     * Each call builds a new ObjectSerializer, and decoding returns the existing singleton, so
     * identity checks on the error still hold.
     */
    override operator fun invoke(): KSerializer<*> =
        ObjectSerializer("Discount.AmountShouldBeGreaterThanZero", CheckoutError.Discount.AmountShouldBeGreaterThanZero)
}

/*
 * Supplies the serializer for the TitleIsEmpty discount error, which is paired with
 * TitleIsEmpty::class at index 2 of DiscountSerializerProvider.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object DiscountTitleIsEmptySerializerProvider : () -> KSerializer<*> {
    /**
     * The serial name must stay unique within the Discount family, or the sealed serializer cannot
     * tell its subtypes apart.
     */
    override fun invoke(): KSerializer<*> =
        ObjectSerializer("Discount.TitleIsEmpty", CheckoutError.Discount.TitleIsEmpty)
}

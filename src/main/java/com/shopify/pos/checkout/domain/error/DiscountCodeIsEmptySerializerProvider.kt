/*
 * Supplies the serializer for the CodeIsEmpty discount error, which DiscountSerializerProvider
 * pairs with CodeIsEmpty::class at index 1.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object DiscountCodeIsEmptySerializerProvider : () -> KSerializer<*> {
    /**
     * The first argument is the serial name that the sealed serializer writes and matches when
     * decoding this object.
     */
    override operator fun invoke(): KSerializer<*> =
        ObjectSerializer("Discount.CodeIsEmpty", CheckoutError.Discount.CodeIsEmpty)
}

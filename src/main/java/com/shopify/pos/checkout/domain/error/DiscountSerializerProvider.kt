/*
 * Builds the polymorphic serializer for the sealed CheckoutError.Discount family by pairing each
 * subtype with the serializer returned by its provider object. On encode, the sealed serializer
 * picks the entry for the value's runtime class. On decode, it looks up the entry whose serial
 * name matches the stored tag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Calling this object builds a new SealedClassSerializer each time; nothing is cached.
 */
@OptIn(InternalSerializationApi::class)
internal object DiscountSerializerProvider : () -> KSerializer<*> {
    /**
     * The two arrays pair by index and must be the same length. For example, index 2 joins
     * TitleIsEmpty::class with DiscountTitleIsEmptySerializerProvider(). The cast is unchecked, so
     * keep both lists in the same alphabetical order.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): KSerializer<*> = SealedClassSerializer(
        "com.shopify.pos.checkout.domain.error.CheckoutError.Discount",
        CheckoutError.Discount::class,
        arrayOf(
            CheckoutError.Discount.AmountShouldBeGreaterThanZero::class,
            CheckoutError.Discount.CodeIsEmpty::class,
            CheckoutError.Discount.TitleIsEmpty::class,
            CheckoutError.Discount.ValueShouldBeGreaterThanZero::class,
            CheckoutError.Discount.ValueShouldNotExceedMaximum::class
        ),
        arrayOf(
            DiscountAmountShouldBeGreaterThanZeroSerializerProvider(),
            DiscountCodeIsEmptySerializerProvider(),
            DiscountTitleIsEmptySerializerProvider(),
            DiscountValueShouldBeGreaterThanZeroSerializerProvider(),
            DiscountValueShouldNotExceedMaximumSerializerProvider()
        ) as Array<KSerializer<out CheckoutError.Discount>>,
        emptyArray()
    )
}

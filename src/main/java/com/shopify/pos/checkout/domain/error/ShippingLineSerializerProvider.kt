/*
 * Builds the polymorphic serializer for the sealed CheckoutError.ShippingLine hierarchy, whose
 * only registered case is the HandleIsEmpty singleton. The object is a function type, so callers
 * invoke it to get a new serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.shopify.pos.checkout.domain.error

import com.shopify.pos.checkout.domain.error.CheckoutError.ShippingLine.HandleIsEmpty
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Creates the sealed class serializer for [CheckoutError.ShippingLine].
 */
internal object ShippingLineSerializerProvider :
    () -> KSerializer<CheckoutError.ShippingLine> {
    /**
     * HandleIsEmpty is registered with an inline ObjectSerializer. Its serial name,
     * ShippingLine.HandleIsEmpty, is the discriminator value written on encode and must match
     * ShippingLineHandleIsEmptySerializerProvider.
     */
    override fun invoke(): KSerializer<CheckoutError.ShippingLine> =
        SealedClassSerializer(
            "com.shopify.pos.checkout.domain.error.CheckoutError.ShippingLine",
            CheckoutError.ShippingLine::class,
            arrayOf(HandleIsEmpty::class),
            arrayOf(
                ObjectSerializer(
                    "ShippingLine.HandleIsEmpty",
                    HandleIsEmpty
                )
            )
        )
}

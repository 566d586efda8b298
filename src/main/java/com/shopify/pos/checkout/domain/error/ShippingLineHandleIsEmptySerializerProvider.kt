/*
 * Supplies an ObjectSerializer for the HandleIsEmpty singleton, which encodes no fields and
 * decodes to that same instance. ShippingLineSerializerProvider uses the same serial name.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import com.shopify.pos.checkout.domain.error.CheckoutError.ShippingLine.HandleIsEmpty
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Creates the object serializer for [HandleIsEmpty].
 */
internal object ShippingLineHandleIsEmptySerializerProvider :
    () -> KSerializer<HandleIsEmpty> {
    override fun invoke(): KSerializer<HandleIsEmpty> =
        ObjectSerializer(
            "ShippingLine.HandleIsEmpty",
            HandleIsEmpty
        )
}

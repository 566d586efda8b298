/*
 * Builds the serializer for the UnknownDeliveryGroup error object, encoding it as an empty
 * structure and decoding to the existing singleton instead of a new object.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Callers get the serializer by invoking this object.
 */
internal object DraftCheckoutFlowUnknownDeliveryGroupSerializer : () -> KSerializer<CheckoutError.DraftCheckoutFlow.UnknownDeliveryGroup> {
    override fun invoke(): KSerializer<CheckoutError.DraftCheckoutFlow.UnknownDeliveryGroup> = ObjectSerializer(
        "DraftCheckoutFlow.UnknownDeliveryGroup",
        CheckoutError.DraftCheckoutFlow.UnknownDeliveryGroup
    )
}

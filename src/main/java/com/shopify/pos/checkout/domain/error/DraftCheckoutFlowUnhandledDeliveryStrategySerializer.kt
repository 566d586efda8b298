/*
 * Builds the serializer for the fieldless UnhandledDeliveryStrategy error object: encoding writes
 * an empty structure tagged with its serial name, and decoding returns that same single instance.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object DraftCheckoutFlowUnhandledDeliveryStrategySerializer : () -> KSerializer<CheckoutError.DraftCheckoutFlow.UnhandledDeliveryStrategy> {
    /**
     * Each call constructs a new serializer.
     */
    override fun invoke(): KSerializer<CheckoutError.DraftCheckoutFlow.UnhandledDeliveryStrategy> = ObjectSerializer(
        "DraftCheckoutFlow.UnhandledDeliveryStrategy",
        CheckoutError.DraftCheckoutFlow.UnhandledDeliveryStrategy
    )
}

/*
 * Supplies the serializer for the CustomShippingDeliveryStrategyMissingPriceOrTitle draft-checkout
 * error, which sits at index 1 of DraftCheckoutFlowSerializerProvider's tables.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object DraftCheckoutFlowCustomShippingDeliveryStrategyMissingPriceOrTitleSerializerProvider : () -> KSerializer<*> {
    /**
     * A stored tag of DraftCheckoutFlow.ShippingDeliveryStrategyMissingPriceOrTitle decodes to the
     * CustomShippingDeliveryStrategyMissingPriceOrTitle singleton, so keep this string as written.
     */
    override fun invoke(): KSerializer<*> = ObjectSerializer(
        "DraftCheckoutFlow.ShippingDeliveryStrategyMissingPriceOrTitle",
        CheckoutError.DraftCheckoutFlow.CustomShippingDeliveryStrategyMissingPriceOrTitle
    )
}

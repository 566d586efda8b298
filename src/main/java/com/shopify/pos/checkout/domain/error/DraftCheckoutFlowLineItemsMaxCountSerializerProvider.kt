/*
 * Supplies the serializer for the LineItemsMaxCount draft-checkout error, which is paired with its
 * class at index 6 in DraftCheckoutFlowSerializerProvider.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object DraftCheckoutFlowLineItemsMaxCountSerializerProvider : () -> KSerializer<*> {
    /**
     * A stored tag of DraftCheckoutFlow.LineItemMaxCount decodes to the LineItemsMaxCount
     * singleton, so keep this string as written.
     */
    override fun invoke(): KSerializer<*> = ObjectSerializer(
        "DraftCheckoutFlow.LineItemMaxCount", CheckoutError.DraftCheckoutFlow.LineItemsMaxCount
    )
}

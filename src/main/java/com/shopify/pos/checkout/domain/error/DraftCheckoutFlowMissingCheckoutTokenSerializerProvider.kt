/*
 * Supplies the serializer for the MissingCheckoutToken draft-checkout error, which is paired with
 * MissingCheckoutToken::class at index 8 in DraftCheckoutFlowSerializerProvider.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object DraftCheckoutFlowMissingCheckoutTokenSerializerProvider : () -> KSerializer<*> {
    /**
     * Each call builds a new serializer, and decoding always yields the MissingCheckoutToken
     * singleton.
     */
    override fun invoke(): KSerializer<*> = ObjectSerializer(
        "DraftCheckoutFlow.MissingCheckoutToken", CheckoutError.DraftCheckoutFlow.MissingCheckoutToken
    )
}

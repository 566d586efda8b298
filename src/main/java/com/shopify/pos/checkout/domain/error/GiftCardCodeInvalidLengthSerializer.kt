/*
 * Builds the serializer for the CodeInvalidLength gift card error object, a singleton with no
 * fields that decodes back to the same instance.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object GiftCardCodeInvalidLengthSerializer : () -> KSerializer<CheckoutError.GiftCard.CodeInvalidLength> {
    /**
     * This serial name must stay equal to the one in GiftCardSerializer so both write the same
     * type tag.
     */
    override fun invoke(): KSerializer<CheckoutError.GiftCard.CodeInvalidLength> = ObjectSerializer(
        "GiftCard.Validation.CodeInvalidLength",
        CheckoutError.GiftCard.CodeInvalidLength
    )
}

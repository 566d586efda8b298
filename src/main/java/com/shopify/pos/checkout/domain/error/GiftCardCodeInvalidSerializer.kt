/*
 * Builds the serializer for the CodeInvalid gift card error singleton, which is encoded as an
 * empty structure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object GiftCardCodeInvalidSerializer : () -> KSerializer<CheckoutError.GiftCard.CodeInvalid> {
    /**
     * Its serial name matches the CodeInvalid entry in GiftCardSerializer.
     */
    override fun invoke(): KSerializer<CheckoutError.GiftCard.CodeInvalid> = ObjectSerializer(
        "GiftCard.Validation.CodeInvalid",
        CheckoutError.GiftCard.CodeInvalid
    )
}

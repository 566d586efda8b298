/*
 * Builds the serializer for the TitleIsEmpty gift card error singleton, encoding it as an empty
 * structure under the serial name GiftCardSerializer also uses for it.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object GiftCardTitleIsEmptySerializer : () -> KSerializer<CheckoutError.GiftCard.TitleIsEmpty> {
    /**
     * Each call returns a freshly built serializer.
     */
    override fun invoke(): KSerializer<CheckoutError.GiftCard.TitleIsEmpty> = ObjectSerializer(
        "GiftCard.Validation.TitleIsEmpty",
        CheckoutError.GiftCard.TitleIsEmpty
    )
}

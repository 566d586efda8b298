/*
 * Builds a polymorphic serializer for the GiftCard error family, pairing each of its three
 * singleton subclasses with an ObjectSerializer. When encoding, the value's runtime class picks
 * the paired serializer, whose serial name becomes the type tag. When decoding, that tag picks the
 * serializer, which returns the shared instance.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object GiftCardSerializer : () -> KSerializer<CheckoutError.GiftCard> {
    /**
     * The class array and the serializer array are matched by position, so a new subclass needs an
     * entry at the same index in both.
     */
    override fun invoke(): KSerializer<CheckoutError.GiftCard> = SealedClassSerializer<CheckoutError.GiftCard>(
        "com.shopify.pos.checkout.domain.error.CheckoutError.GiftCard",
        CheckoutError.GiftCard::class,
        arrayOf(
            CheckoutError.GiftCard.CodeInvalid::class,
          CheckoutError.GiftCard.CodeInvalidLength::class,
          CheckoutError.GiftCard.TitleIsEmpty::class
        ),
        arrayOf(
            ObjectSerializer("GiftCard.Validation.CodeInvalid", CheckoutError.GiftCard.CodeInvalid),
          ObjectSerializer("GiftCard.Validation.CodeInvalidLength", CheckoutError.GiftCard.CodeInvalidLength),
          ObjectSerializer("GiftCard.Validation.TitleIsEmpty", CheckoutError.GiftCard.TitleIsEmpty)
        )
    )
}

/*
 * Builds the serializer for the CityIsEmpty mailing address error singleton, which is written as
 * an empty structure and read back as the same object.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Callers obtain the serializer by invoking this object.
 */
internal object MailingAddressCityIsEmptySerializer : () -> KSerializer<CheckoutError.MailingAddress.CityIsEmpty> {
    override fun invoke(): KSerializer<CheckoutError.MailingAddress.CityIsEmpty> = ObjectSerializer(
        "MailingAddress.CityIsEmpty",
        CheckoutError.MailingAddress.CityIsEmpty
    )
}

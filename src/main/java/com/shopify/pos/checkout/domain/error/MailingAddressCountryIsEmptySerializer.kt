/*
 * Builds the serializer for the CountryIsEmpty mailing address error singleton; decoding never
 * creates a new instance.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object MailingAddressCountryIsEmptySerializer : () -> KSerializer<CheckoutError.MailingAddress.CountryIsEmpty> {
    /**
     * This name must stay in step with the CountryIsEmpty entry in MailingAddressSerializer so the
     * standalone and polymorphic encodings agree.
     */
    override fun invoke(): KSerializer<CheckoutError.MailingAddress.CountryIsEmpty> = ObjectSerializer(
        "MailingAddress.CountryIsEmpty",
        CheckoutError.MailingAddress.CountryIsEmpty
    )
}

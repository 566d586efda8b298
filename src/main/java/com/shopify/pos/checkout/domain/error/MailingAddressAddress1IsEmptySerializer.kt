/*
 * Builds the serializer for the Address1IsEmpty mailing address error singleton, which has no
 * fields and decodes to that same instance.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object MailingAddressAddress1IsEmptySerializer : () -> KSerializer<CheckoutError.MailingAddress.Address1IsEmpty> {
    /**
     * The serial name matches the Address1IsEmpty entry in MailingAddressSerializer.
     */
    override fun invoke(): KSerializer<CheckoutError.MailingAddress.Address1IsEmpty> = ObjectSerializer(
        "MailingAddress.Address1IsEmpty",
        CheckoutError.MailingAddress.Address1IsEmpty
    )
}

/*
 * Builds the serializer for the LastNameIsEmpty mailing address error singleton, encoding it as an
 * empty structure and decoding to the same instance.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object MailingAddressLastNameIsEmptySerializer : () -> KSerializer<CheckoutError.MailingAddress.LastNameIsEmpty> {
    /**
     * Each call creates a new serializer.
     */
    override fun invoke(): KSerializer<CheckoutError.MailingAddress.LastNameIsEmpty> = ObjectSerializer(
        "MailingAddress.LastNameIsEmpty",
        CheckoutError.MailingAddress.LastNameIsEmpty
    )
}

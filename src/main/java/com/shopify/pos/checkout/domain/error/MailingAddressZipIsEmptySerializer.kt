/*
 * Builds the serializer for the ZipIsEmpty mailing address error singleton, using the same serial
 * name that MailingAddressSerializer registers for it.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object MailingAddressZipIsEmptySerializer : () -> KSerializer<CheckoutError.MailingAddress.ZipIsEmpty> {
    /**
     * Decoding returns this exact object.
     */
    override fun invoke(): KSerializer<CheckoutError.MailingAddress.ZipIsEmpty> = ObjectSerializer(
        "MailingAddress.ZipIsEmpty",
        CheckoutError.MailingAddress.ZipIsEmpty
    )
}

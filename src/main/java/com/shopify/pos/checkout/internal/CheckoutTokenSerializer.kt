/*
 * Serializes a CheckoutToken as its bare string value, so it appears in encoded data as a plain
 * string rather than an object. Decoding wraps the string it reads back in a CheckoutToken.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.domain.CheckoutToken

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = CheckoutToken::class)
internal object CheckoutTokenSerializer : KSerializer<CheckoutToken> {
    /**
     * A STRING primitive kind tells formats to expect one string, matching encodeString and
     * decodeString.
     */
    override val descriptor = PrimitiveSerialDescriptor("CheckoutToken", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: CheckoutToken) {
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): CheckoutToken = CheckoutToken(decoder.decodeString())
}

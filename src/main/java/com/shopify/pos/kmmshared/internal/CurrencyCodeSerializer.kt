/*
 * Writes a Currency as its bare code string and builds one back from a decoded string, so a
 * currency appears in JSON as a plain value such as "EUR" rather than as an object.
 */
package com.shopify.pos.kmmshared.internal

import com.shopify.pos.kmmshared.models.Currency
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = Currency::class)
internal object CurrencyCodeSerializer : KSerializer<Currency> {
    override val descriptor = PrimitiveSerialDescriptor("CurrencyCode", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): Currency = Currency(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: Currency) = encoder.encodeString(value.code)
}

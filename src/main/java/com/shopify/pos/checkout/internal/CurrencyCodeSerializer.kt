/*
 * Maps a Currency to and from a bare string holding its code for kotlinx.serialization.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.kmmshared.models.Currency
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = Currency::class)
object CurrencyCodeSerializer : KSerializer<Currency> {
    /**
     * Declaring a primitive string tells formats to expect a plain string, not an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CurrencyCode", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Currency {
        val currencyCodeString: String = decoder.decodeString()
        // Text goes to Currency unchanged, with no trimming or case change.
        return Currency(currencyCodeString)
    }

    override fun serialize(
        encoder: Encoder,
        value: Currency,
    ) {
        // Only the code is written, matching what deserialize reads back.
        encoder.encodeString(value.code)
    }
}

/*
 * Encodes a PartnerCardReader as one plain string built from its toString, rather than as a
 * structured object.
 */
package com.shopify.pos.paymentpartnerplatformsdk.serialization

import com.shopify.pos.paymentpartnerplatformsdk.PartnerCardReader
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = PartnerCardReader::class)
object PartnerCardReaderSerializer : KSerializer<PartnerCardReader> {
    /**
     * Uses the primitive STRING kind, so formats such as JSON expect a bare string value here
     * instead of an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PartnerCardReader", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: PartnerCardReader) {
        // The encoded text depends entirely on toString, so any change to that output changes the
        // serialized form.
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): PartnerCardReader {
        TODO("Not yet implemented")
    }
}

/*
 * Writes any Throwable as a single string taken from its toString(); reading one back always
 * throws.
 */
package com.shopify.cardreader.internal.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = Throwable::class)
internal object ThrowableSerializer : KSerializer<Throwable> {

    /**
     * The primitive STRING kind makes formats such as JSON emit a bare string value rather than an
     * object. This matches the single encodeString call below.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "Throwable",
        kind = PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: Throwable) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Throwable {
        throw UnsupportedOperationException()
    }
}

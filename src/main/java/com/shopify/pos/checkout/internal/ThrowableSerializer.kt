/*
 * Encodes a Throwable as one primitive string, its toString text, so that models holding an error
 * can be written out. Decoding is not available: deserialize always throws
 * UnsupportedOperationException. Data containing such a field can therefore be encoded but never
 * read back through this serializer.
 */
package com.shopify.pos.checkout.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [Throwable] that encodes its string representation; deserialization is not supported.
 */
@Serializer(forClass = Throwable::class)
internal object ThrowableSerializer : KSerializer<Throwable> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Throwable", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Throwable) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Throwable {
        throw UnsupportedOperationException("Deserialization of a Throwable is not supported")
    }
}

/*
 * Round-trips a UUID through its string form: serialize writes toString() and deserialize parses
 * that text back with UUID.fromString.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.pos.kmmshared.models.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = UUID::class)
internal object UUIDSerializer : KSerializer<UUID> {

    override fun serialize(encoder: Encoder, value: UUID) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): UUID {
        return UUID.fromString(decoder.decodeString())
    }

    /**
     * The primitive STRING kind means the UUID is written as a bare string value rather than a
     * nested object, matching what serialize emits.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("UUID", PrimitiveKind.STRING)
}

/*
 * Converts UUID values to and from one string for kotlinx.serialization, so a UUID is written as a
 * plain string field, not a nested object.
 */
package com.shopify.pos.kmmshared.internal

import com.shopify.pos.kmmshared.models.UUID
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = UUID::class)
internal object UUIDSerializer : KSerializer<UUID> {
    /**
     * The STRING primitive kind lets formats such as JSON write the value as a bare string
     * literal.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("UUID", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): UUID {
        val string = decoder.decodeString()
        // Parsing, and any error on malformed text, is left to UUID.fromString.
        return UUID.fromString(string)
    }

    override fun serialize(encoder: Encoder, value: UUID) {
        encoder.encodeString(value.toString())
    }
}

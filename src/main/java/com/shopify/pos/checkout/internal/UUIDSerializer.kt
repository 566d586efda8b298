/*
 * Maps UUID to and from a primitive string. serialize writes the value's toString text, and
 * deserialize parses the decoded string with UUID.fromString. SignatureUploadPersistenceService
 * registers it as a contextual serializer, so request uuids can be written to its JSON files and
 * read back.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.kmmshared.models.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [UUID] that treats it as a string.
 */
@Serializer(forClass = UUID::class)
internal object UUIDSerializer : KSerializer<UUID> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("UUID", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: UUID) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): UUID {
        val string = decoder.decodeString()
        return UUID.fromString(string)
    }
}

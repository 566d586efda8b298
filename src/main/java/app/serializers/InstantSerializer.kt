/*
 * Serializes kotlinx-datetime Instant values as one string primitive. It writes the ISO-8601 text
 * from toString and reads it back through Instant.parse.
 */
package app.serializers

import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = Instant::class)
object InstantSerializer : KSerializer<Instant> {
    /**
     * The STRING primitive kind makes formats store a plain text value instead of a nested
     * structure.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Instant) =
        encoder.encodeString(value.toString())

    /**
     * Malformed text makes Instant.parse throw, which fails the whole decode.
     */
    override fun deserialize(decoder: Decoder): Instant =
        Instant.parse(decoder.decodeString())
}

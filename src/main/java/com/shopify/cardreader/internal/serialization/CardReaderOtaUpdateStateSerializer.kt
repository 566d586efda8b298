/*
 * Encodes an OTA update state as a State.OtaUpdate structure with a single otaUpdate field, which
 * holds the whole state converted to an OtaUpdateDescriptor. The field goes through a polymorphic
 * serializer, so the concrete descriptor subclass decides what gets written. The encoding format
 * also records which subclass it is. Decoding always throws.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.internal.state.OtaUpdateStateImpl
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

internal object CardReaderOtaUpdateStateSerializer : KSerializer<OtaUpdateStateImpl> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("State.OtaUpdate") {
            element("otaUpdate", PolymorphicSerializer(OtaUpdateDescriptor::class).descriptor)
        }

    override fun deserialize(decoder: Decoder): OtaUpdateStateImpl {
        throw UnsupportedOperationException()
    }

    override fun serialize(encoder: Encoder, value: OtaUpdateStateImpl) {
        // The whole state is converted here, not one of its properties. The serializer for the
        // resulting runtime subclass is looked up in the encoder's serializers module, and
        // encoding fails if that subclass is not registered there.
        val otaUpdate = value.toDescriptor()
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                PolymorphicSerializer(OtaUpdateDescriptor::class),
                otaUpdate
            )
        }
    }
}

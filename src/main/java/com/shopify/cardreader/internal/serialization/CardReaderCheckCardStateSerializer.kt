/*
 * Encodes a check-card state as a structure named State.CheckCard with a single Boolean field.
 * Decoding is not supported, and deserialize always throws UnsupportedOperationException.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.internal.state.CheckCardStateImpl
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

internal object CardReaderCheckCardStateSerializer : KSerializer<CheckCardStateImpl> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("State.CheckCard") {
            element("isCanadianInteracCard", Boolean.serializer().descriptor)
        }

    override fun deserialize(decoder: Decoder): CheckCardStateImpl = throw UnsupportedOperationException()

    override fun serialize(
        encoder: Encoder,
        value: CheckCardStateImpl,
    ) {
        encoder.encodeStructure(descriptor) {
            // Unlike the optional fields in the other state serializers here, this element is
            // written on every call, so isCanadianInteracCard appears in the output whether it is
            // true or false. Index 0 must match the position of the element declared in
            // descriptor.
            encodeSerializableElement(
                descriptor,
                0,
                Boolean.serializer(),
                value.isCanadianInteracCard,
            )
        }
    }
}

/*
 * Encodes a disconnecting state as a State.Disconnecting structure with one cardReader field. The
 * state's card reader is converted to a CardReaderDescriptor, and that class's own serializer
 * writes it. The serializer only writes; decoding always throws.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.internal.state.DisconnectingStateImpl
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

internal object CardReaderDisconnectingStateSerializer : KSerializer<DisconnectingStateImpl> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("State.Disconnecting") {
            element("cardReader", CardReaderDescriptor.serializer().descriptor)
        }

    /**
     * Reading this state back is not possible: any decode attempt fails with
     * UnsupportedOperationException.
     */
    override fun deserialize(decoder: Decoder): DisconnectingStateImpl {
        throw UnsupportedOperationException()
    }

    override fun serialize(encoder: Encoder, value: DisconnectingStateImpl) {
        val cardReader = value.cardReader.toDescriptor()
        encoder.encodeStructure(descriptor) {
            // Index 0 is the cardReader element, the only one declared in descriptor.
            encodeSerializableElement(descriptor, 0, CardReaderDescriptor.serializer(), cardReader)
        }
    }

}

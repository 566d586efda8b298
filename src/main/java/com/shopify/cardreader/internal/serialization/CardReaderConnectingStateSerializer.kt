/*
 * Encodes a connecting state as a State.Connecting structure with one field: the reader, converted
 * to its descriptor form and written through CardReaderDescriptor.serializer(). deserialize always
 * throws UnsupportedOperationException, so this serializer is output-only.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.internal.state.ConnectingStateImpl
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

internal object CardReaderConnectingStateSerializer : KSerializer<ConnectingStateImpl> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("State.Connecting") {
            element("cardReader", CardReaderDescriptor.serializer().descriptor)
        }

    override fun deserialize(decoder: Decoder): ConnectingStateImpl = throw UnsupportedOperationException()

    override fun serialize(
        encoder: Encoder,
        value: ConnectingStateImpl,
    ) {
        // The conversion runs before encodeStructure begins the structure, so a failure in
        // toDescriptor happens before any part of this structure is written.
        val cardReaderDescriptor = value.cardReader.toDescriptor()
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                CardReaderDescriptor.serializer(),
                cardReaderDescriptor,
            )
        }
    }
}

/*
 * Writes a Disconnected state to JSON from the connection error it carries, if any; decoding is
 * unsupported.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.internal.state.DisconnectedStateImpl
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

internal object CardReaderDisconnectedStateSerializer : KSerializer<DisconnectedStateImpl> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("State.Disconnected") {
            // The element names are the JSON keys, and their positions are the indices 0 and 1
            // used in serialize.
            element("cardReaderConnectionError", ConnectionErrorDescriptor.serializer().descriptor, isOptional = true)
            element("cardReader", CardReaderDescriptor.serializer().descriptor, isOptional = true)
        }

    override fun deserialize(decoder: Decoder): DisconnectedStateImpl = throw UnsupportedOperationException()

    override fun serialize(encoder: Encoder, value: DisconnectedStateImpl) {
        // Both fields come from the same error object. A state without an error serializes as an
        // empty object, and cardReader appears only when the error names a reader.
        val error = value.cardReaderConnectionError
        encoder.encodeStructure(descriptor) {
            error?.connectionError?.toDescriptor()?.also {
                encodeSerializableElement(descriptor, 0, ConnectionErrorDescriptor.serializer(), it)
            }
            error?.cardReader?.toDescriptor()?.also {
                encodeSerializableElement(descriptor, 1, CardReaderDescriptor.serializer(), it)
            }
        }
    }
}

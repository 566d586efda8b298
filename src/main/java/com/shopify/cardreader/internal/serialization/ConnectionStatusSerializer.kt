/*
 * Writes a connection status to JSON; deserialize always throws UnsupportedOperationException, so
 * a status can never be read back.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.ConnectionStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

/**
 * Encodes a connection status as its name, plus the connection error for a disconnection that
 * carries one.
 */
internal object ConnectionStatusSerializer : KSerializer<ConnectionStatus> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("ConnectionStatus") {
            element("status", String.serializer().descriptor)
            element("error", ConnectionErrorDescriptor.serializer().descriptor, isOptional = true)
        }

    override fun deserialize(decoder: Decoder): ConnectionStatus = throw UnsupportedOperationException()

    override fun serialize(encoder: Encoder, value: ConnectionStatus) {
        encoder.encodeStructure(descriptor) {
            // The three plain statuses are single objects matched by equality, while Disconnected
            // is a class matched by type. Because this when is an expression, adding a new status
            // subtype stops compilation until it is handled here.
            val status = when (value) {
                ConnectionStatus.Connecting -> "Connecting"
                ConnectionStatus.Connected -> "Connected"
                ConnectionStatus.Disconnecting -> "Disconnecting"
                is ConnectionStatus.Disconnected -> "Disconnected"
            }
            encodeStringElement(descriptor, 0, status)
            // For example, Disconnected with an error gives
            // {"status":"Disconnected","error":{...}}. With a null error, or any other status,
            // only the status key is written.
            if (value is ConnectionStatus.Disconnected) {
                value.error?.let {
                    encodeSerializableElement(descriptor, 1, ConnectionErrorDescriptor.serializer(), it.toDescriptor())
                }
            }
        }
    }
}

/*
 * Encodes a connected state as a State.Connected structure holding the reader's descriptor and,
 * when present, its pending OTA update summary. Both are converted before the structure opens,
 * then written at indexes 0 and 1. deserialize always throws UnsupportedOperationException.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.internal.state.ConnectedStateImpl
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

internal object CardReaderConnectedStateSerializer : KSerializer<ConnectedStateImpl> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("State.Connected") {
            element("cardReader", CardReaderDescriptor.serializer().descriptor)
            element(
                "otaUpdateSummary",
                PolymorphicSerializer(OtaUpdateSummaryDescriptor::class).descriptor,
            )
        }

    override fun deserialize(decoder: Decoder): ConnectedStateImpl = throw UnsupportedOperationException()

    override fun serialize(
        encoder: Encoder,
        value: ConnectedStateImpl,
    ) {
        val cardReaderDescriptor = value.cardReader.toDescriptor()
        // Reads the current value of the reader's pending batch once, so the output reflects that
        // moment. A batch with no summary gives null here.
        val otaUpdateSummaryDescriptor =
            value.cardReader.pendingOtaUpdateBatch.value.summary?.toDescriptor()
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                CardReaderDescriptor.serializer(),
                cardReaderDescriptor,
            )
            // The summary is written polymorphically, so its concrete subtype must be registered
            // in the encoder's serializers module. A null summary leaves out element 1 entirely.
            otaUpdateSummaryDescriptor?.also {
                encodeSerializableElement(
                    descriptor,
                    1,
                    PolymorphicSerializer(OtaUpdateSummaryDescriptor::class),
                    it,
                )
            }
        }
    }
}

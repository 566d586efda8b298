/*
 * Writes an AwaitCard state to JSON as its entry mode names and, when present, its previous
 * rejection reason; decoding is unsupported. The element indices used in serialize follow the
 * order in which elements are added to the descriptor.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.EntryMode
import com.shopify.cardreader.internal.state.AwaitCardStateImpl
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

internal object CardReaderAwaitCardStateSerializer : KSerializer<AwaitCardStateImpl> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("State.AwaitCard") {
            element("enabledEntryModes", ListSerializer(String.serializer()).descriptor)
            element("previousCardRejectionReason", CardRejectionReasonDescriptor.serializer().descriptor, isOptional = true)
        }

    override fun deserialize(decoder: Decoder): AwaitCardStateImpl = throw UnsupportedOperationException()

    override fun serialize(encoder: Encoder, value: AwaitCardStateImpl) {
        encoder.encodeStructure(descriptor) {
            // Index 0 holds the enabled entry modes as their enum names; for example, a set of TAP
            // and CHIP becomes ["TAP","CHIP"] in the set's iteration order.
            encodeSerializableElement(
                descriptor,
                0,
                ListSerializer(String.serializer()),
                value.enabledEntryModes.map(EntryMode::name),
            )
            // Field 1 is written only when a reason exists and its toDescriptor gives a non-null
            // result, which the optional flag in the descriptor allows.
            value.previousCardRejectionReason?.toDescriptor()?.also {
                encodeSerializableElement(descriptor, 1, CardRejectionReasonDescriptor.serializer(), it)
            }
        }
    }
}

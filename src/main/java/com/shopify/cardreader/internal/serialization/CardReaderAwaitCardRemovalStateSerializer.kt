/*
 * Turns an await-card-removal state into a one-field structure named State.AwaitCardRemoval, for
 * output only. serialize converts the optional card rejection to its descriptor form and writes it
 * through that form's serializer. deserialize always throws UnsupportedOperationException.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.internal.state.AwaitCardRemovalStateImpl
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

internal object CardReaderAwaitCardRemovalStateSerializer : KSerializer<AwaitCardRemovalStateImpl> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("State.AwaitCardRemoval") {
            element("cardRejection", CardRejectionReasonDescriptor.serializer().descriptor)
        }

    override fun deserialize(decoder: Decoder): AwaitCardRemovalStateImpl = throw UnsupportedOperationException()

    override fun serialize(
        encoder: Encoder,
        value: AwaitCardRemovalStateImpl,
    ) {
        encoder.encodeStructure(descriptor) {
            // When cardRejection is null, or its conversion yields null, no element is written.
            // The structure then carries no cardRejection field at all rather than an explicit
            // null.
            value.cardRejection?.toDescriptor()?.also {
                encodeSerializableElement(
                    descriptor,
                    0,
                    CardRejectionReasonDescriptor.serializer(),
                    it,
                )
            }
        }
    }
}

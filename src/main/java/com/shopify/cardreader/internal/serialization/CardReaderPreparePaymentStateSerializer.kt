/*
 * Encodes a prepare-payment state as a State.PreparePayment structure with a single failureReason
 * field. That field carries the state's optional failure reason, converted to a
 * PreparePaymentFailureReasonDescriptor. Decoding always throws UnsupportedOperationException.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.internal.state.PreparePaymentStateImpl
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

internal object CardReaderPreparePaymentStateSerializer : KSerializer<PreparePaymentStateImpl> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("State.PreparePayment") {
            element(
                "failureReason",
                PreparePaymentFailureReasonDescriptor.serializer().descriptor
            )
        }

    override fun deserialize(decoder: Decoder): PreparePaymentStateImpl {
        throw UnsupportedOperationException()
    }

    override fun serialize(encoder: Encoder, value: PreparePaymentStateImpl) {
        encoder.encodeStructure(descriptor) {
            // A null reason skips the conversion and stays null. For example, a state with no
            // failure produces a structure with no elements, which JSON writes as {}.
            val failureReason =
                value.failureReason?.let { reason -> reason.toDescriptor() }
            // Element 0 is written only when a reason exists, because its serializer is
            // non-nullable. A missing reason is left out of the output instead of being written as
            // null.
            if (failureReason != null) {
                encodeSerializableElement(
                    descriptor,
                    0,
                    PreparePaymentFailureReasonDescriptor.serializer(),
                    failureReason
                )
            }
        }
    }
}

/*
 * Encodes a payment-processed state as a State.PaymentProcessed structure with two fields, the
 * card reader and the payment status. Each is first converted from its domain type into a
 * serializable descriptor. The card reader uses the fixed CardReaderDescriptor serializer. The
 * status uses a polymorphic serializer, so its concrete subclass is resolved at encode time.
 * Decoding always throws.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.internal.state.PaymentProcessedStateImpl
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

internal object CardReaderPaymentProcessedSerializer : KSerializer<PaymentProcessedStateImpl> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("State.PaymentProcessed") {
            element("cardReader", CardReaderDescriptor.serializer().descriptor)
            // The order of the element declarations fixes the indices used in serialize:
            // cardReader is 0 and status is 1.
            element("status", PolymorphicSerializer(PaymentProcessedStatusDescriptor::class).descriptor)
        }

    override fun deserialize(decoder: Decoder): PaymentProcessedStateImpl {
        throw UnsupportedOperationException()
    }

    override fun serialize(encoder: Encoder, value: PaymentProcessedStateImpl) {
        val cardReader = value.cardReader.toDescriptor()
        // Both conversions run before encodeStructure opens the structure, so a conversion that
        // throws leaves nothing half-written on the encoder.
        val status = value.status.toDescriptor()
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                CardReaderDescriptor.serializer(),
                cardReader
            )
            // The status serializer is found by the status's runtime subclass in the encoder's
            // serializers module, and an unregistered subclass makes encoding fail.
            encodeSerializableElement(
                descriptor,
                1,
                PolymorphicSerializer(PaymentProcessedStatusDescriptor::class),
                status
            )
        }
    }
}

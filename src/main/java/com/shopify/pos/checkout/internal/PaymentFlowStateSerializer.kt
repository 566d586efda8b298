/*
 * Encodes a PaymentFlowState as a structured record, but cannot decode one: decoding always
 * throws. The type name and the payable are always written. Payment, processed payment and error
 * are written only for the states that carry them. The descriptor fixes the element indices that
 * serialize writes to, and getType supplies the name written at index 0.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.PaymentFlowState
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.error.CheckoutError
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

internal object PaymentFlowStateSerializer : KSerializer<PaymentFlowState<*, *>> {
    /**
     * Declaration order sets the element indices used in serialize: 0 type, 1 payable, 2 payment,
     * 3 processedPayment, 4 error. Reordering or inserting elements here would make serialize
     * write values under the wrong field names.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("PaymentFlowState") {
        element("type", String.serializer().descriptor)
        element("payable", PolymorphicSerializer(Payable::class).descriptor)
        element("payment", Payment.serializer().descriptor)
        element("processedPayment", ProcessedPayment.serializer().descriptor)
        element("error", CheckoutError.serializer().descriptor)
    }

    override fun deserialize(decoder: Decoder): PaymentFlowState<*, *> {
        // Only the encoding direction is implemented, so any decoder that reaches this serializer
        // fails with this exception.
        throw UnsupportedOperationException("Deserialization of a PaymentFlowState is not supported")
    }

    override fun serialize(encoder: Encoder, value: PaymentFlowState<*, *>) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.getType())
            // The payable is encoded through PolymorphicSerializer, so its concrete subtype is
            // chosen at run time rather than being fixed by this descriptor.
            encodeSerializableElement(descriptor, 1, PolymorphicSerializer(Payable::class), value.payable)
            when (value) {
                is PaymentFlowState.ProcessPayment -> {
                    encodeSerializableElement(descriptor, 2, Payment.serializer(), value.payment)
                }
                is PaymentFlowState.PaymentSuccess -> {
                    encodeSerializableElement(descriptor, 3, ProcessedPayment.serializer(), value.processedPayment)
                }
                is PaymentFlowState.PaymentFailure -> {
                    encodeSerializableElement(descriptor, 2, Payment.serializer(), value.payment)
                    encodeSerializableElement(descriptor, 4, CheckoutError.serializer(), value.error)
                }
                is PaymentFlowState.RetryLastPaymentRequired -> {
                    // RetryLastPaymentRequired has no payment or error of its own. Both are taken
                    // from the wrapped failure, so it writes the same fields as PaymentFailure
                    // while keeping its own type name.
                    encodeSerializableElement(descriptor, 2, Payment.serializer(), value.processPaymentFailure.payment)
                    encodeSerializableElement(descriptor, 4, CheckoutError.serializer(), value.processPaymentFailure.error)
                }
                else -> Unit // no value to serialize
            }
        }
    }

    /**
     * This when has no else branch, so the compiler requires it to name every PaymentFlowState
     * case.
     */
    private fun PaymentFlowState<*, *>.getType(): String = when (this) {
        is PaymentFlowState.Idle<*, *> -> "Idle"
        is PaymentFlowState.ProcessPayment -> "ProcessPayment"
        is PaymentFlowState.PaymentSuccess -> "PaymentSuccess"
        is PaymentFlowState.PaymentFailure -> "PaymentFailure"
        is PaymentFlowState.RetryLastPaymentRequired -> "RetryLastPaymentRequired"
        is PaymentFlowState.Completed -> "Completed"
        is PaymentFlowState.Aborted -> "Aborted"
    }
}

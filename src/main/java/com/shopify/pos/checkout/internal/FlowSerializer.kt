/*
 * Serializes a checkout Flow in one direction only, into a structure holding a type name and at
 * most one state element; decoding always throws. serialize writes the name from getType at index
 * 0. It then picks a state element by runtime class: the draft checkout at index 1, the payment
 * state at index 2, or the restoration state at index 3. getType throws for any flow it does not
 * list, so a new Flow subtype must be added there before it can be serialized.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.CardPresentRefundFlow
import com.shopify.pos.checkout.CheckoutFlow
import com.shopify.pos.checkout.CheckoutInstallmentsFlow
import com.shopify.pos.checkout.CheckoutPaymentFlow
import com.shopify.pos.checkout.CheckoutRestorationFlow
import com.shopify.pos.checkout.CheckoutRestorationFlowState
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.Flow
import com.shopify.pos.checkout.IdleFlow
import com.shopify.pos.checkout.InitializationFlow
import com.shopify.pos.checkout.OfflineCheckoutFlow
import com.shopify.pos.checkout.OrderPaymentFlow
import com.shopify.pos.checkout.PaymentFlow
import com.shopify.pos.checkout.domain.DraftCheckout
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = Flow::class)
internal object FlowSerializer: KSerializer<Flow> {
    /**
     * The order of these elements fixes indices 0 to 3 used in serialize, so reordering them would
     * pair names with the wrong values.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Flow") {
        element("type", String.serializer().descriptor)
        element("draftCheckout", DraftCheckout.serializer().descriptor)
        element("paymentFlowState", PaymentFlowStateSerializer.descriptor)
        element("checkoutRestorationFlowState", CheckoutRestorationFlowState.serializer().descriptor)
    }

    override fun deserialize(decoder: Decoder): Flow {
        throw UnsupportedOperationException("Deserialization of a Flow is not supported")
    }

    override fun serialize(encoder: Encoder, value: Flow) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, getType(value))
            // Only the first matching branch encodes anything, so each output has the type plus at
            // most one state element. A flow that matches no branch emits just its type, for
            // example an IdleFlow that matches none of the three checks.
            when (value) {
                is DraftCheckoutFlow ->
                    encodeSerializableElement(
                        descriptor,
                        1,
                        DraftCheckout.serializer(),
                        value.currentCheckout
                    )
                is PaymentFlow<*, *> ->
                    encodeSerializableElement(
                        descriptor,
                        2,
                        PaymentFlowStateSerializer,
                        value.currentState
                    )
                is CheckoutRestorationFlow ->
                    encodeSerializableElement(
                        descriptor,
                        3,
                        CheckoutRestorationFlowState.serializer(),
                        value.currentState
                    )
            }
            // Closes the structure opened above and must come after every element write.
            endStructure(descriptor)
        }
    }

    private fun getType(flow: Flow): String {
        // Checks run top to bottom, so a flow that is an instance of several listed types gets the
        // earliest matching name. Moving a broader type above a narrower one would change the
        // emitted type string.
        return when (flow) {
            is InitializationFlow -> "InitializationFlow"
            is CheckoutRestorationFlow -> "CheckoutRestorationFlow"
            is IdleFlow -> "IdleFlow"
            is DraftCheckoutFlow -> "DraftCheckoutFlow"
            is CheckoutPaymentFlow -> "CheckoutPaymentFlow"
            is OrderPaymentFlow -> "OrderPaymentFlow"
            is CheckoutFlow -> "CheckoutFlow"
            is CardPresentRefundFlow -> "CardPresentRefundFlow"
            is OfflineCheckoutFlow -> "OfflineCheckoutFlow"
            is CheckoutInstallmentsFlow -> "CheckoutInstallmentsFlow"
            else -> throw IllegalArgumentException("Unsupported Flow: `${flow::class}`")
        }
    }
}

/*
 * Represents the result of starting an order's payment flow as one of two serializable cases, each
 * carrying the order. The SerialName tags record which case was encoded, and a failure carries a
 * CheckoutError instead of a flow.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.FlowSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed class StartOrderPaymentFlowResult {
    abstract val order: Order

    @Serializable
    @SerialName("Success")
    public class Success(
        override val order: Order,
        @Serializable(FlowSerializer::class)
        public val paymentFlow: OrderPaymentFlow
    ) : StartOrderPaymentFlowResult()

    @Serializable
    @SerialName("Failure")
    public class Failure(
        @Contextual override val order: Order,
        public val error: CheckoutError
    ) : StartOrderPaymentFlowResult()
}

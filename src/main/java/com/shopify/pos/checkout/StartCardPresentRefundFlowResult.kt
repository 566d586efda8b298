/*
 * Models the outcome of starting a card-present refund, either a failure with a CheckoutError or a
 * success holding the refund flow. The SerialName values tag each case when serialized.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.FlowSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class StartCardPresentRefundFlowResult {

    /**
     * Both cases carry the order, so callers can read it without first checking which case they
     * have.
     */
    abstract val order: Order

    @Serializable
    @SerialName("Failure")
    class Failure(@Contextual override val order: Order, val error: CheckoutError) : StartCardPresentRefundFlowResult()

    @Serializable
    @SerialName("Success")
    class Success(
        override val order: Order,
        @Serializable(with = FlowSerializer::class) val refundFlow: CardPresentRefundFlow
    ) : StartCardPresentRefundFlowResult()
}

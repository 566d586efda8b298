/*
 * Models the serializable outcome of starting a checkout payment flow: either the checkout with
 * its flow, or an error, each tied to a checkout token.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.ensureToken
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.FlowSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class StartCheckoutPaymentFlowResult {

    /**
     * Lets callers read the token without checking which outcome they hold.
     */
    abstract val checkoutToken: CheckoutToken

    @Serializable
    @SerialName("Success")
    class Success(
        val checkout: Checkout,

        @Serializable(with = FlowSerializer::class)
        val paymentFlow: CheckoutPaymentFlow
    ) : StartCheckoutPaymentFlowResult() {
        /**
         * Derived from the checkout on each read, not stored.
         */
        override val checkoutToken get() = checkout.ensureToken()
    }

    @Serializable
    @SerialName("Failure")
    class Failure(
        @Contextual
        override val checkoutToken: CheckoutToken,
        val error: CheckoutError
    ) : StartCheckoutPaymentFlowResult()
}

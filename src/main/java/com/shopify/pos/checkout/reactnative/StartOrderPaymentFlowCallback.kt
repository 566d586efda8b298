/*
 * Adapts a start-order-payment-flow result into a React Native promise, resolving it with the
 * result encoded as a JSON string.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.StartOrderPaymentFlowResult

internal class StartOrderPaymentFlowCallback(
    private val promise: Promise
): (StartOrderPaymentFlowResult) -> Unit {

    override fun invoke(result: StartOrderPaymentFlowResult) {
        promise.resolve(RNSerialization.encodeToString(result, StartOrderPaymentFlowResult.serializer()))
    }
}

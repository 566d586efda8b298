/*
 * Callback for completing the payment flow that serializes the CompletePaymentFlowResult through
 * RNSerialization and resolves the React Native promise with that string.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.CompletePaymentFlowResult

internal class CompletePaymentFlowPromiseResolver(private val promise: Promise) :
    (CompletePaymentFlowResult) -> Unit {
    override fun invoke(result: CompletePaymentFlowResult) {
        val serializedResult = RNSerialization.encodeToString(result, CompletePaymentFlowResult.serializer())
        promise.resolve(serializedResult)
    }
}

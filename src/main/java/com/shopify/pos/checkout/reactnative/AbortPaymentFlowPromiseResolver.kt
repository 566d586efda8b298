/*
 * Acts as the abort-payment-flow callback: it encodes the result to a string with RNSerialization
 * and resolves the React Native promise with that string.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.AbortPaymentFlowResult

internal class AbortPaymentFlowPromiseResolver(private val promise: Promise) :
    (AbortPaymentFlowResult) -> Unit {
    override fun invoke(result: AbortPaymentFlowResult) {
        val serializedResult = RNSerialization.encodeToString(result, AbortPaymentFlowResult.serializer())
        promise.resolve(serializedResult)
    }
}

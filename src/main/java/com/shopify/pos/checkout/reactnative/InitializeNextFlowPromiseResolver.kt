/*
 * Callback that receives the next flow, encodes it with FlowSerializer (the serializer
 * CancelDraftCheckoutPromiseResolver also uses) and resolves the React Native promise with the
 * string.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.Flow
import com.shopify.pos.checkout.internal.FlowSerializer

internal class InitializeNextFlowPromiseResolver(private val promise: Promise) :
    (Flow) -> Unit {
    override fun invoke(nextFlow: Flow) {
        val serializedResult = RNSerialization.encodeToString(nextFlow, FlowSerializer)
        promise.resolve(serializedResult)
    }
}

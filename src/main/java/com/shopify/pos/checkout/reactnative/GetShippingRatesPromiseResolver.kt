/*
 * Callback for shipping rates that encodes the GetShippingRatesResult with its generated
 * serializer through RNSerialization and resolves the React Native promise with the string.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.GetShippingRatesResult

internal class GetShippingRatesPromiseResolver(
    private val promise: Promise
) : (GetShippingRatesResult) -> Unit {
    override fun invoke(result: GetShippingRatesResult) {
        val serialized = RNSerialization.encodeToString(result, GetShippingRatesResult.serializer())
        promise.resolve(serialized)
    }
}

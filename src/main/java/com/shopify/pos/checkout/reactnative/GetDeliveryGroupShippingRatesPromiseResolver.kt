/*
 * Callback for a delivery group's shipping rates that encodes the GetShippingRatesResult and
 * resolves the React Native promise, using the same encoding as GetShippingRatesPromiseResolver.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.GetShippingRatesResult

internal class GetDeliveryGroupShippingRatesPromiseResolver(
    private val promise: Promise
) : (GetShippingRatesResult) -> Unit {
    override fun invoke(result: GetShippingRatesResult) {
        val serialized = RNSerialization.encodeToString(result, GetShippingRatesResult.serializer())
        promise.resolve(serialized)
    }
}

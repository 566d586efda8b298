/*
 * Callback for adding a payment that encodes the AddPaymentResult with its generated serializer
 * and resolves the React Native promise with the string.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.AddPaymentResult

internal class AddPaymentPromiseResolver(
    private val promise: Promise,
) : (AddPaymentResult) -> Unit {
    override fun invoke(result: AddPaymentResult) {
        val serializedResult = RNSerialization.encodeToString(result, AddPaymentResult.serializer())
        promise.resolve(serializedResult)
    }
}

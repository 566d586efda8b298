/*
 * Callback for removing a code discount that encodes the SyncResult with RNSerialization and
 * resolves the React Native promise with that string.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.SyncResult

internal class RemoveCodeDiscountPromiseResolver(private val promise: Promise) :
    (SyncResult) -> Unit {
    override fun invoke(result: SyncResult) {
        val resultJsonString = RNSerialization.encodeToString(result, SyncResult.serializer())
        promise.resolve(resultJsonString)
    }
}

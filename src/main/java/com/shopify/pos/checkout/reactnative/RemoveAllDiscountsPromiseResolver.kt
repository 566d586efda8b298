/*
 * Last step after removing all discounts: RemoveAllDiscountsSyncStarter passes this to sync, and
 * it resolves the promise with the encoded SyncResult.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.SyncResult

internal class RemoveAllDiscountsPromiseResolver(private val promise: Promise) :
    (SyncResult) -> Unit {
    override fun invoke(result: SyncResult) {
        val resultJsonString = RNSerialization.encodeToString(result, SyncResult.serializer())
        promise.resolve(resultJsonString)
    }
}

/*
 * Callback for a bulk draft-checkout update that encodes the SyncResult to a string and resolves
 * the React Native promise with it.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.SyncResult

internal class BulkUpdateDraftCheckoutPromiseResolver(
    private val promise: Promise
) : (SyncResult) -> Unit {
    override fun invoke(result: SyncResult) {
        val serialized = RNSerialization.encodeToString(result, SyncResult.serializer())
        promise.resolve(serialized)
    }
}

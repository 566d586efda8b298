/*
 * Resolves a React Native promise with a SyncResult serialized to JSON text, for use as a sync
 * callback.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.SyncResult

internal class SyncDraftCheckoutCallback(
    private val promise: Promise
): (SyncResult) -> Unit {

    override fun invoke(result: SyncResult) {
        promise.resolve(RNSerialization.encodeToString(result, SyncResult.serializer()))
    }
}

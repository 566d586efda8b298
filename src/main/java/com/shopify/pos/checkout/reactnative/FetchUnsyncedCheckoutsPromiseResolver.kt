/*
 * Callback for fetched unsynced checkouts that encodes the list with a ListSerializer of the
 * Checkout serializer and resolves the React Native promise with that single string.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.domain.Checkout
import kotlinx.serialization.builtins.ListSerializer

internal class FetchUnsyncedCheckoutsPromiseResolver(private val promise: Promise) :
    (List<Checkout>) -> Unit {
    override fun invoke(it: List<Checkout>) {
        val serializedUnsyncedCheckouts = RNSerialization.encodeToString(it, ListSerializer(Checkout.serializer()))
        promise.resolve(serializedUnsyncedCheckouts)

    }
}

/*
 * Callback for fetched offline order payments that encodes the whole list with a ListSerializer of
 * ProcessedPayment and resolves the React Native promise once. An empty list still resolves it.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.domain.ProcessedPayment
import kotlinx.serialization.builtins.ListSerializer

internal class FetchOfflineOrderPaymentsPromiseResolver(private val promise: Promise) :
    (List<ProcessedPayment>) -> Unit {
    override fun invoke(it: List<ProcessedPayment>) {

        promise.resolve(
            RNSerialization.encodeToString(
                it, ListSerializer(
                    ProcessedPayment.serializer()
                )
            )
        )

    }
}

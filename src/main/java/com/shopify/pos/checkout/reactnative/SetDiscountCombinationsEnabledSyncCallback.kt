/*
 * Ends the discount-combinations chain by encoding the SyncResult with its generated serializer
 * and resolving the promise, the same as SetDiscountSyncCallback does.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.SyncResult

internal class SetDiscountCombinationsEnabledSyncCallback(
    private val promise: Promise
) : Function1<SyncResult, Unit> {
  override fun invoke(it: SyncResult) {
      promise.resolve(
          RNSerialization.encodeToString(
              it,
              SyncResult.serializer(),
          ),
      )
    }
}

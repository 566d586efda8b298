/*
 * Used by SetDiscountCallback and RemoveCodeDiscountCallback to resolve their promise with the
 * sync result encoded by RNSerialization, and it never rejects.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.SyncResult

internal class SetDiscountSyncCallback(
    private val promise: Promise
) : Function1<SyncResult, Unit> {
  override fun invoke(result: SyncResult) {
    promise.resolve(
        RNSerialization.encodeToString(
            result,
            SyncResult.serializer(),
        ),
    )
  }
}

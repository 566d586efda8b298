/*
 * After discount combinations are toggled, starts a draft checkout sync whose SyncResult
 * SetDiscountCombinationsEnabledSyncCallback passes back to JavaScript.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.error.CheckoutError

internal class SetDiscountCombinationsEnabledCallback(
    private val flow: DraftCheckoutFlow,
    private val promise: Promise
) : Function1<Result<Unit, CheckoutError>, Unit> {
  override fun invoke(it: Result<Unit, CheckoutError>) {
    // The toggle's own Result is ignored, and only the later sync outcome reaches the promise.
    flow.sync(SetDiscountCombinationsEnabledSyncCallback(promise))
  }
}

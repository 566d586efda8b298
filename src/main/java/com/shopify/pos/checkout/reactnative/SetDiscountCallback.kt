/*
 * Once a discount is set, syncs the draft checkout and lets SetDiscountSyncCallback resolve the
 * promise with the serialized sync result.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.error.CheckoutError

internal class SetDiscountCallback(
    private val flow: DraftCheckoutFlow,
    private val promise: Promise
) : Function1<Result<Unit, CheckoutError>, Unit> {
  override fun invoke(it: Result<Unit, CheckoutError>) {
    // Sync runs whatever the set-discount result was, so this class does not report that result on
    // its own.
    flow.sync(SetDiscountSyncCallback(promise))
  }
}

/*
 * Answers a discount-code removal by syncing the draft checkout again before the JavaScript
 * promise settles.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.error.CheckoutError

internal class RemoveCodeDiscountCallback(
    private val flow: DraftCheckoutFlow,
    private val promise: Promise
) : Function1<Result<Unit, CheckoutError>, Unit> {
  override fun invoke(it: Result<Unit, CheckoutError>) {
    // The removal result is ignored either way, and SetDiscountSyncCallback resolves the promise
    // with the serialized sync result.
    flow.sync(SetDiscountSyncCallback(promise))
  }
}

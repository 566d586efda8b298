/*
 * Runs after discounts are removed and starts a draft checkout sync whether the Result is success
 * or error. RemoveAllDiscountsPromiseResolver then encodes that sync's SyncResult to resolve the
 * promise.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.error.CheckoutError

internal class RemoveAllDiscountsSyncStarter(
    private val draftCheckoutFlow: DraftCheckoutFlow,
    private val promise: Promise
) : (Result<Unit, CheckoutError>) -> Unit {
    override fun invoke(it: Result<Unit, CheckoutError>) {
        draftCheckoutFlow.sync(RemoveAllDiscountsPromiseResolver(promise))
    }
}

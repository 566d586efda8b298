package com.shopify.pos.checkout.reactnative

import com.shopify.pos.checkout.SyncResult

/**
 * A stateless no-op callback, shared as a singleton where the mutation's result is ignored.
 */
object MutateDraftCheckoutCallback: (SyncResult) -> Unit {
    override fun invoke(it: SyncResult) {
        // The sync result is not used.
    }
}

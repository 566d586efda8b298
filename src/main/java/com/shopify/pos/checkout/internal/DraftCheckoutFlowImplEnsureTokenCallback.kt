package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.SyncResult

/**
 * Forwards the [SyncResult] of the sync started after the checkout update
 * to the original caller
 */
internal class DraftCheckoutFlowImplEnsureTokenCallback(
    private val callback: (SyncResult) -> Unit,
) : (SyncResult) -> Unit {
    /**
     * Calls the wrapped callback once per result with the same value, adding no behaviour of its
     * own.
     */
    override fun invoke(result: SyncResult) {
        callback.invoke(result)
    }
}

package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.AbortRestoreFlowResult

/**
 * Adapts the restore-abort callback to a JS promise. The promise stays pending until invoke runs.
 */
internal class AbortRestoreFlowPromiseResolver(private val promise: Promise) :
    (AbortRestoreFlowResult) -> Unit {
    override fun invoke(it: AbortRestoreFlowResult) {
        // The result is not inspected; the promise always resolves with true.
        promise.resolve(true)
    }
}

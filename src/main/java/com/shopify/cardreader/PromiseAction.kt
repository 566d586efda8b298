/*
 * Wraps a suspend action that receives the promise and settles it itself, logging and rejecting
 * only when that action throws.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger

class PromiseAction(
    private val action: suspend (promise: Promise) -> Unit,
    private val promise: Promise
) {

    suspend operator fun invoke() {
        try {
            action(promise)
        } catch (e: Exception) {
            Logger.error(tag = "AndroidPosCardReaderManagerModule", message = "Failed to perform promise action", throwable = e)
            // e.message may be null, but the exception itself still goes with the rejection.
            promise.reject(e.message, e)
        }
    }
}

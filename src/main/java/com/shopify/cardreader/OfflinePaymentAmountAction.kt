/*
 * Asks the module's card reader manager for the offline payment amount in the given currency and
 * resolves the promise with that value.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger

class OfflinePaymentAmountAction(
    private val promise: Promise,
    private val module: AndroidPosCardReaderManagerModule,
    private val currency: String
) {
    suspend operator fun invoke() {
        try {
            promise.resolve(module.cardReaderManager.offlinePaymentAmount(currency))
        } catch (e: Exception) {
            // Any exception from the lookup ends here, so the promise is still settled, by
            // rejection, instead of being left pending.
            Logger.error(tag = "AndroidPosCardReaderManagerModule", message = "Failed to perform promise action", throwable = e)
            promise.reject(e.message, e)
        }
    }
}

/*
 * Handles a request to stop analytics: clears the module's subscribedAnalytics flag and resolves
 * the React Native promise with true, or logs the exception and rejects the promise.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger
import kotlinx.coroutines.CoroutineScope

class UnsubscribeFromAnalyticsInvoke internal constructor(
    private val promise: Promise,
    private val module: AndroidPosCardReaderManagerModule,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            Logger.info("AndroidPosCardReaderManagerModule", "unsubscribeFromAnalytics")
            module.subscribedAnalytics = false
            promise.resolve(true)
        } catch (e: Exception) {
            Logger.error("AndroidPosCardReaderManagerModule", "Failed to perform promise action", e)
            // The exception message is passed as the reject code.
            promise.reject(e.message, e)
        }
    }
}

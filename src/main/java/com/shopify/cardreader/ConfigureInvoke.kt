/*
 * Passes a JSON configuration string from JavaScript to the card reader manager and resolves the
 * promise with true once configure returns. Any exception it throws is logged and rejects the
 * promise with its message instead.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger

internal class ConfigureInvoke(
    private val promise: Promise,
    private val module: AndroidPosCardReaderManagerModule,
    private val configJson: String,
) {
    suspend operator fun invoke() {
        try {
            Logger.info("AndroidPosCardReaderManagerModule", "configure")

            val cardReaderManager = module.cardReaderManager
            cardReaderManager.configure(configJson)

            promise.resolve(true)
        } catch (e: Exception) {
            Logger.error("AndroidPosCardReaderManagerModule", "Failed to perform promise action", e)
            promise.reject(e.message, e)
        }
    }
}

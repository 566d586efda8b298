/*
 * Builds the module's card reader manager from a JSON config string and resolves the promise with
 * true, or logs the exception and rejects the promise with it.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger

class InitializeAction(
    private val promise: Promise,
    private val configJson: String,
    private val module: AndroidPosCardReaderManagerModule
) {
    suspend fun invoke() {
        try {
            Logger.info(tag = "AndroidPosCardReaderManagerModule", message = "initialize card reader manager with initial config: $configJson")
            // The new manager is stored on the module, where the other actions in this package
            // read it through module.cardReaderManager.
            module.cardReaderManager = module.initCardReaderManager(configJson)
            promise.resolve(true)
        } catch (e: Exception) {
            Logger.error(tag = "AndroidPosCardReaderManagerModule", message = "Failed to perform promise action", throwable = e)
            promise.reject(e.message, e)
        }
    }
}

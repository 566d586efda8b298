/*
 * Resolves the promise with whatever cardReaderManager.supportsLocalMobileDiscovery returns, or
 * logs and rejects if that call throws.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger

internal fun AndroidPosCardReaderManagerModule.deviceSupportsQuaneVex(promise: Promise) {
    try {
        promise.resolve(cardReaderManager.supportsLocalMobileDiscovery())
    } catch (error: Exception) {
        Logger.error(
            "AndroidPosCardReaderManagerModule",
            "Failed to perform promise action",
            error
        )
        promise.reject(error.message, error)
    }
}

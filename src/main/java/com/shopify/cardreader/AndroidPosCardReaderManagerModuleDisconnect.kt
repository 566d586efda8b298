/*
 * Disconnects the connected reader for the React Native caller and resolves the promise with the
 * encoded transition result.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.serialization.RNSerialization
import com.shopify.cardreader.internal.serialization.StateTransitionResultSerializer

internal suspend fun AndroidPosCardReaderManagerModule.disconnect(promise: Promise) {
    try {
        Logger.info("AndroidPosCardReaderManagerModule", "disconnect")

        val currentState = cardReaderManager.getCurrentState()
        // Only Ready can move to Disconnecting. Any other state resolves an Error whose message
        // names both classes, for example "`Scanning` --> `Disconnecting`" when scanning.
        val result = if (currentState is State.Ready) {
            currentState.disconnect()
        } else {
            StateTransitionResult.Error(
                IllegalStateException(
                    "Failed to perform transition from: `${currentState::class.simpleName}` --> `${State.Disconnecting::class.simpleName}`"
                ),
                currentState
            )
        }
        // An Error result still resolves rather than rejects. Only exceptions thrown above reach
        // the catch, which logs them and rejects with the exception's message.
        promise.resolve(RNSerialization.encode(result, StateTransitionResultSerializer))

    } catch (error: Exception) {
        Logger.error(
            "AndroidPosCardReaderManagerModule",
            "Failed to perform promise action",
            error
        )
        promise.reject(error.message, error)
    }
}

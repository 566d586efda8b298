/*
 * Handles a cancel request from JavaScript by calling cancel on whatever state the card reader
 * manager is in, provided that state implements CancelableState. A state that can't be cancelled
 * gives an Error result rather than an exception, so the promise still resolves with a serialized
 * StateTransitionResult. Only exceptions thrown while reading the state, cancelling or encoding
 * reject it.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.serialization.RNSerialization
import com.shopify.cardreader.internal.serialization.StateTransitionResultSerializer

internal class CancelInvoke(private val promise: Promise, private val module: AndroidPosCardReaderManagerModule) {
    suspend operator fun invoke() {
        try {
            Logger.info("AndroidPosCardReaderManagerModule", "cancel")

            val state = module.cardReaderManager.getCurrentState()
            val result =
                when (state) {
                    is CancelableState<*> -> {
                        // Any CancelableState qualifies, whatever its type argument.
                        state.cancel()
                    }
                    else -> {
                        val errorTransitionStr =
                            "Failed to perform transition from: `${state::class.simpleName}` --> `${State::class.simpleName}`"
                        StateTransitionResult.Error(IllegalStateException(errorTransitionStr), state)
                    }
                }
            promise.resolve(RNSerialization.encode(result, StateTransitionResultSerializer))
        } catch (e: Exception) {
            Logger.error("AndroidPosCardReaderManagerModule", "Failed to perform promise action", e)
            promise.reject(e.message, e)
        }
    }
}

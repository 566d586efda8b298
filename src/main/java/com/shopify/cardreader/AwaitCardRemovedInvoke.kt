/*
 * Lets JavaScript wait for the card to be removed. It reads the card reader manager's current
 * state and waits only when that state is AwaitCardRemoval; any other state yields an Error result
 * naming that state. Either outcome is serialized and resolves the promise, so only thrown
 * exceptions reject it.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.serialization.RNSerialization
import com.shopify.cardreader.internal.serialization.StateTransitionResultSerializer

internal class AwaitCardRemovedInvoke(
    private val promise: Promise,
    private val module: AndroidPosCardReaderManagerModule,
) {
    suspend operator fun invoke() {
        try {
            Logger.info("AndroidPosCardReaderManagerModule", "awaitCardRemoved")

            // The state is read once into a local value, so the branch below acts on this
            // snapshot.
            val state = module.cardReaderManager.getCurrentState()
            val result =
                when (state) {
                    is State.AwaitCardRemoval -> {
                        state.await()
                    }
                    else -> {
                        val errorTransitionStr =
                            "Failed to perform transition from: `${state::class.simpleName}` --> `${State.AwaitCardRemoval::class.simpleName}`"
                        // A wrong state resolves the promise instead of rejecting it. For example,
                        // from Ready the message reads `Ready` --> `AwaitCardRemoval`.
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

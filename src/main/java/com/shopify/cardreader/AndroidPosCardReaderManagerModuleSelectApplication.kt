/*
 * Handles an application-selection request from React Native. It checks that the reader is
 * awaiting selection, forwards the chosen id and resolves the promise with a serialized transition
 * result. Exceptions thrown along the way reject the promise instead.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.serialization.RNSerialization
import com.shopify.cardreader.internal.serialization.StateTransitionResultSerializer

internal suspend fun AndroidPosCardReaderManagerModule.performSelectApplication(
    promise: Promise,
    applicationId: String
) = try {
    Logger.info("AndroidPosCardReaderManagerModule", "selectApplication $applicationId")
    val state = cardReaderManager.getCurrentState()
    // A wrong state is not thrown. It becomes an Error result carrying the current state, so the
    // promise still resolves rather than rejects.
    if (state !is State.AwaitApplicationSelection) {
        val exception = IllegalStateException(
            "Failed to perform transition from: `${state::class.simpleName}` --> `${State.AwaitApplicationSelection::class.simpleName}`"
        )
        StateTransitionResult.Error<State>(exception, state = state)
    } else {
        state.selectApplication(applicationId)

        // The state is read again after selection so the result reports where the reader moved,
        // not the state captured before the call.
        val updatedState = cardReaderManager.getCurrentState()
        StateTransitionResult.Success(state = updatedState)
    }.also { result ->
        promise.resolve(with(RNSerialization) { result.encode(StateTransitionResultSerializer) })
    }
} catch (e: Exception) {
    Logger.error("AndroidPosCardReaderManagerModule", "Failed to perform promise action", e)
    promise.reject(e.message, e)
}

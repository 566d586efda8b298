/*
 * Retries payment preparation for the bridge by reading the manager's current state and calling
 * retryPreparePayment only when that state is PreparePayment. The transition result is encoded
 * with StateTransitionResultSerializer and used to resolve the promise. In any other state it
 * resolves with an encoded Error result that holds the unchanged state, so JS gets the same result
 * shape either way. Rejection happens only when an exception is thrown.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.serialization.RNSerialization
import com.shopify.cardreader.internal.serialization.StateTransitionResultSerializer

class RetryPreparePaymentAction(
    private val promise: Promise,
    private val module: AndroidPosCardReaderManagerModule,
) {

    suspend fun invoke() {
        try {
            Logger.info(tag = "AndroidPosCardReaderManagerModule", message = "retryPreparePayment")

            // The state is read once and bound, so the type check and the retry call act on the
            // same object.
            when (val state = module.cardReaderManager.getCurrentState()) {
                is State.PreparePayment -> {
                    val result = state.retryPreparePayment()
                    promise.resolve(RNSerialization.encode(result, StateTransitionResultSerializer))
                }
                else -> {
                    // Not in the expected state: report the failed transition instead of rejecting
                    val result = StateTransitionResult.Error<State>(
                        error = IllegalStateException(
                            "Failed to perform transition from: `${state::class.simpleName}" +
                                    "` --> `${State.PreparePayment::class.simpleName}`"
                        ),
                        state = state
                    )
                    // The message names the current state's class and the expected one, e.g.
                    // "`<current>` --> `PreparePayment`"; simpleName can be null for anonymous
                    // classes.
                    promise.resolve(RNSerialization.encode(result, StateTransitionResultSerializer))
                }
            }
        } catch (e: Exception) {
            Logger.error(tag = "AndroidPosCardReaderManagerModule", message = "Failed to perform promise action", throwable = e)
            // Reached only by thrown exceptions, including any from encoding, never by the
            // wrong-state branch above.
            promise.reject(e.message, e)
        }
    }
}

/*
 * Retries reader discovery for the bridge by reading the manager's current state and calling retry
 * only when that state is Scanning. The discovery method string is converted first, and the
 * transition result is encoded with StateTransitionResultSerializer to resolve the promise. In any
 * other state the promise resolves with an encoded Error result that carries the current state. It
 * rejects only when something throws.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.serialization.RNSerialization
import com.shopify.cardreader.internal.serialization.StateTransitionResultSerializer

class RetryScanAction(
    private val promise: Promise,
    private val module: AndroidPosCardReaderManagerModule,
    private val sdkDiscoveryMethod: String
) {

    suspend operator fun invoke() {
        try {
            Logger.info(tag = "AndroidPosCardReaderManagerModule", message = "retryScan")

            when (val state = module.cardReaderManager.getCurrentState()) {
                is State.Scanning -> {
                    // The string is converted with SDKDiscoveryMethod.from only in this branch, so
                    // in other states it is never parsed; if the conversion throws, the catch
                    // below rejects the promise.
                    val result = state.retry(SDKDiscoveryMethod.from(sdkDiscoveryMethod))
                    promise.resolve(RNSerialization.encode(result, StateTransitionResultSerializer))
                }
                else -> {
                    // Not in the expected state: report the failed transition instead of rejecting
                    val result = StateTransitionResult.Error<State>(
                        error = IllegalStateException(
                            "Failed to perform transition from: `${state::class.simpleName}" +
                                    "` --> `${State.Scanning::class.simpleName}`"
                        ),
                        state = state
                    )
                    // Resolved, not rejected, so callers tell a wrong state apart from a failure
                    // by the encoded Error result and its state.
                    promise.resolve(RNSerialization.encode(result, StateTransitionResultSerializer))
                }
            }
        } catch (e: Exception) {
            Logger.error(tag = "AndroidPosCardReaderManagerModule", message = "Failed to perform promise action", throwable = e)
            promise.reject(e.message, e)
        }
    }
}

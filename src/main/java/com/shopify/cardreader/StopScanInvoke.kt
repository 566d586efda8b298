/*
 * Bridges a JavaScript stopScan call. A Scanning state is asked to stop, and every other state
 * produces an encoded StateTransitionResult.Error naming the current state and Disconnected as the
 * target.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.serialization.RNSerialization.encode
import com.shopify.cardreader.internal.serialization.StateTransitionResultSerializer

internal suspend fun stopScanInvoke(
  promise: Promise,
  module: AndroidPosCardReaderManagerModule
) {
  try {
    Logger.info("AndroidPosCardReaderManagerModule", "stopScan")
    val result = module.cardReaderManager.getCurrentState().let { state ->
      when (state) {
        is State.Scanning -> state.stop()
        else -> StateTransitionResult.Error(
          IllegalStateException(
            "Failed to perform transition from: " +
                "`${state::class.simpleName}` --> `${State.Disconnected::class.simpleName}`"
          ),
          state
        )
      }
    }
    // Both outcomes resolve the promise. Rejection happens only when getCurrentState, stop or
    // encoding throws.
    promise.resolve(result.encode(StateTransitionResultSerializer))
  } catch (exception: Exception) {
    Logger.error("AndroidPosCardReaderManagerModule", "Failed to perform promise action", exception)
    promise.reject(exception.message, exception)
  }
}

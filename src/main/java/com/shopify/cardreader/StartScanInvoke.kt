/*
 * Bridges a JavaScript startScan call. A scan starts only from the Disconnected state. Any other
 * state resolves the promise with an encoded StateTransitionResult.Error instead of rejecting it.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.serialization.RNSerialization.encode
import com.shopify.cardreader.internal.serialization.StateTransitionResultSerializer
import kotlin.time.DurationUnit

internal suspend fun startScanInvoke(
  promise: Promise,
  timeoutInSeconds: String,
  module: AndroidPosCardReaderManagerModule,
  sdkDiscoveryMethod: String
) {
  try {
    Logger.info("AndroidPosCardReaderManagerModule", "startScan $timeoutInSeconds")
    val result = module.cardReaderManager.getCurrentState().let { state ->
      when (state) {
        is State.Disconnected -> {
          // The timeout arrives as a string and toLong parses it. "30" gives a 30-second scan,
          // while "30.5" or "" throws NumberFormatException and rejects the promise.
          state.startScan(
            discoveryMethod = SDKDiscoveryMethod.from(sdkDiscoveryMethod),
            timeout = timeoutInSeconds.toLong(),
            unit = DurationUnit.SECONDS
          )
        }

        else -> StateTransitionResult.Error(
          IllegalStateException(
            "Failed to perform transition from: " +
                "`${state::class.simpleName}` --> `${State.Scanning::class.simpleName}`"
          ),
          state
        )
      }
    }
    promise.resolve(result.encode(StateTransitionResultSerializer))
  } catch (exception: Exception) {
    Logger.error("AndroidPosCardReaderManagerModule", "Failed to perform promise action", exception)
    promise.reject(exception.message, exception)
  }
}

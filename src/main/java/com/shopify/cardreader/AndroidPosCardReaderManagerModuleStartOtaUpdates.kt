/*
 * Starts over-the-air updates for a Ready reader on request from React Native. The requested
 * versions are turned into strings and passed to notifyOtaUpdates with the reader and the
 * isRequired flag. The result of the state's startOtaUpdates is then serialized into the promise.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.serialization.RNSerialization
import com.shopify.cardreader.internal.serialization.StateTransitionResultSerializer

internal suspend fun AndroidPosCardReaderManagerModule.performStartOtaUpdates(
    promise: Promise,
    versions: ReadableArray,
    isRequired: Boolean
) =
    try {
        cardReaderManager.run {
            val state = getCurrentState()
            // Any other state yields an Error result that names OtaUpdate as the target, and the
            // promise resolves with it rather than rejecting.
            if (state !is State.Ready) {
                val exception = IllegalStateException(
                    "Failed to perform transition from: `${state::class.simpleName}` --> `${State.OtaUpdate::class.simpleName}`"
                )
                StateTransitionResult.Error(exception, state = state)
            } else {
                // Each element is converted with toString, so elements that aren't strings arrive
                // as their text form.
                val otaVersions: Array<String> = versions.toArrayList().map { it.toString() }.toTypedArray()
                Logger.info("AndroidPosCardReaderManagerModule", "Start OTA updates for versions: ${otaVersions.contentToString()}")
                // A copy is passed, so notifyOtaUpdates receives its own array, separate from the
                // one logged above.
                notifyOtaUpdates(state.cardReader, otaVersions.copyOf(), isRequired)
                Logger.info("AndroidPosCardReaderManagerModule", "Start BBPOS updates")
                // The transition result returned here is what gets serialized; the state is not
                // read again afterwards.
                state.startOtaUpdates()
            }.also { result: StateTransitionResult<*> ->
                promise.resolve(with(RNSerialization) { result.encode(StateTransitionResultSerializer) })
            }
        }
    } catch (e: Exception) {
        Logger.error("AndroidPosCardReaderManagerModule", "Failed to perform promise action", e)
        promise.reject(e.message, e)
    }

/*
 * Reports the manager's current state to the React Native caller, encoded through RNSerialization.
 * Failures are logged and turned into a promise rejection.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.serialization.RNSerialization
import kotlinx.serialization.PolymorphicSerializer

internal suspend fun AndroidPosCardReaderManagerModule.currentState(promise: Promise) {
    try {
        Logger.info("AndroidPosCardReaderManagerModule", "currentState")
        val currentState = cardReaderManager.getCurrentState()
        // A polymorphic serializer over State is used, so the encoding reflects the concrete
        // subtype rather than the base type.
        promise.resolve(RNSerialization.encode(currentState, PolymorphicSerializer(State::class)))
    } catch (error: Exception) {
        Logger.error(
            "AndroidPosCardReaderManagerModule",
            "Failed to perform promise action",
            error
        )
        promise.reject(error.message, error)
    }
}

/*
 * Connects to one reader, chosen by UUID, from the JS side. It looks the reader up in the
 * manager's current reader list, then applies the transition that the current state allows. The
 * promise resolves with the serialized transition result. Any exception is logged and rejects the
 * promise instead.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.serialization.RNSerialization
import com.shopify.cardreader.internal.serialization.StateTransitionResultSerializer
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.coroutines.flow.first

@OptIn(InternalApiCall::class)
internal suspend fun forceConnect(
    promise: Promise,
    uuidString: String,
    module: AndroidPosCardReaderManagerModule
) {
    try {
        val uuid = com.shopify.pos.kmmshared.models.UUID.fromString(uuidString)
        val manager = module.cardReaderManager
        // Takes one snapshot of the reader list and compares both UUIDs as strings.
        val cardReader = manager.cardReaders
            .first()
            .firstOrNull { it.uuid.toString() == uuid.toString() }
        // States other than Disconnected, Connecting and Ready give an Error result rather than
        // throwing, so the promise still resolves with a serialized error.
        val currentState = manager.getCurrentState()
        // A missing reader or a null transition result both resolve as "reader not found"
        val result = when (currentState) {
            is State.Disconnected -> cardReader?.let { currentState.connect(it) }
            is State.Connecting -> cardReader?.let { currentState.changeActiveReader(it) }
            is State.Ready -> cardReader?.let { currentState.changeActiveReader(it) }
            else -> StateTransitionResult.Error(
                IllegalStateException("Failed to perform transition from: `${currentState::class.simpleName}` --> `${State::class.simpleName}`"),
                currentState
            )
        } ?: StateTransitionResult.Error(
            AndroidPosCardReaderManagerModule.CardReaderNotFoundException(uuid),
            currentState
        )
        promise.resolve(RNSerialization.encode(result, StateTransitionResultSerializer))
    } catch (e: Exception) {
        Logger.error("AndroidPosCardReaderManagerModule", "Failed to perform promise action", e)
        promise.reject(e.message, e)
    }
}

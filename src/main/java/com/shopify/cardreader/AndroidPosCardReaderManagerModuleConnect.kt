/*
 * Connects to the card reader whose UUID the React Native caller passes and settles the promise
 * with the encoded transition result. In Disconnected, it looks for the reader in the manager's
 * current reader list. In Scanning, it waits for one scan result and looks in that. Any other
 * state, or a reader that is not found, gives a StateTransitionResult.Error that still resolves.
 * Only thrown exceptions reach the catch and reject.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.serialization.RNSerialization
import com.shopify.cardreader.internal.serialization.StateTransitionResultSerializer
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.coroutines.flow.first

internal suspend fun AndroidPosCardReaderManagerModule.connect(promise: Promise, uuid: String) {
    try {
        Logger.info("AndroidPosCardReaderManagerModule", "connect $uuid")
        val connectUuid = UUID.fromString(uuid)
        val currentState = cardReaderManager.getCurrentState()
        // Each Error keeps currentState, so the caller learns which state the manager stayed in.
        // Disconnected reads only the first emission of cardReaders.
        val result = when (currentState) {
            is State.Disconnected ->
                cardReaderManager.cardReaders.first()
                    .firstOrNull { it.uuid == connectUuid }
                    ?.let { currentState.connect(it) }
                    ?: StateTransitionResult.Error(
                        AndroidPosCardReaderManagerModule.CardReaderNotFoundException(connectUuid),
                        currentState
                    )
            is State.Scanning -> {
                // first() suspends until the scan flow emits once. Only that single result is
                // searched, so a reader that appears in a later emission is not matched.
                val scanResult = currentState.subscribe().first()
                // Both found and timeout results carry a reader list. A missing location
                // permission throws instead, so the promise rejects rather than resolving an
                // Error.
                val cardReaders = when (scanResult) {
                    is State.Scanning.ScanResult.CardReadersFound -> scanResult.cardReaders
                    is State.Scanning.ScanResult.Timeout -> scanResult.cardReaders
                    is State.Scanning.ScanResult.LocationPermissionNotGrantedError ->
                        throw AndroidPosCardReaderManagerModule.MissingLocationPermissionError()
                }
                // Readers are matched by UUID equality, and firstOrNull takes the earliest match
                // if several share it.
                cardReaders.firstOrNull { it.uuid == connectUuid }
                    ?.let { currentState.connect(it) }
                    ?: StateTransitionResult.Error(
                        AndroidPosCardReaderManagerModule.CardReaderNotFoundException(connectUuid),
                        currentState
                    )
            }
            else -> StateTransitionResult.Error(
                IllegalStateException(
                    "Failed to perform transition from: `${currentState::class.simpleName}` --> `${State.Connecting::class.simpleName}`"
                ),
                currentState
            )
        }
        // Successful transitions and Error results both resolve through the same serializer.
        promise.resolve(RNSerialization.encode(result, StateTransitionResultSerializer))
    } catch (error: Exception) {
        Logger.error(
            "AndroidPosCardReaderManagerModule",
            "Failed to perform promise action",
            error
        )
        promise.reject(error.message, error)
    }
}

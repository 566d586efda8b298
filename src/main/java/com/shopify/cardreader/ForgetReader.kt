/*
 * Forgets one reader, chosen by UUID. It asks the manager to forget the reader. If a connection to
 * that same reader is in progress, it moves on to the next available reader. The promise resolves
 * true on success, and any failure, including an unknown UUID, rejects it.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.coroutines.flow.first

@OptIn(InternalApiCall::class)
internal suspend fun forgetReader(
    promise: Promise,
    uuidString: String,
    module: AndroidPosCardReaderManagerModule
) {
    try {
        Logger.info("AndroidPosCardReaderManagerModule", "forgetReader $uuidString")
        val uuid = com.shopify.pos.kmmshared.models.UUID.fromString(uuidString)
        val manager = module.cardReaderManager
        // Matching uses the raw input string, while the parsed UUID is only used for the error.
        val cardReader = manager
            .cardReaders.first()
            .firstOrNull { it.uuid.toString() == uuidString }
            ?: throw AndroidPosCardReaderManagerModule.CardReaderNotFoundException(uuid)
        manager.forget(cardReader)
        // The state is read after forgetting the reader.
        val currentState = manager.getCurrentState()
        if (currentState is State.Connecting && currentState.cardReader == cardReader) {
            currentState.disconnectToNextAvailable()
        }
        promise.resolve(true)
    } catch (e: Exception) {
        Logger.error("AndroidPosCardReaderManagerModule", "Failed to perform promise action", e)
        promise.reject(e.message, e)
    }
}

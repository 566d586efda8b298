/*
 * Returns every known reader to the JS side. It takes the current reader list once from the
 * manager, maps each reader to a descriptor, and resolves the promise with the list encoded by
 * RNSerialization. Errors are logged and reject the promise.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.serialization.CardReaderDescriptor
import com.shopify.cardreader.internal.serialization.RNSerialization
import com.shopify.cardreader.internal.serialization.toDescriptor
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.ListSerializer

@OptIn(InternalApiCall::class)
internal suspend fun getCardReaders(
    promise: Promise,
    module: AndroidPosCardReaderManagerModule
) {
    try {
        Logger.info("AndroidPosCardReaderManagerModule", "getCardReaders")
        // first() stops after one emission, so callers get a snapshot rather than a live list.
        val cardReadersDescriptor = module.cardReaderManager.cardReaders.first().map {
            it.toDescriptor()
        }
        promise.resolve(
            RNSerialization.encode(
                cardReadersDescriptor,
                ListSerializer(CardReaderDescriptor.serializer())
            )
        )
    } catch (e: Exception) {
        Logger.error("AndroidPosCardReaderManagerModule", "Failed to perform promise action", e)
        promise.reject(e.message, e)
    }
}

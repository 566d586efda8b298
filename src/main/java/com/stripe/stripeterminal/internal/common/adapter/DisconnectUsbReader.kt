/*
 * Stops USB and sends a single Unit once the reader reports disconnection, then closes the
 * channel.
 */
package com.stripe.stripeterminal.internal.common.adapter

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

internal suspend fun ProducerScope<Unit>.disconnectUsbReader(
    legacy: BbposUsbAdapterLegacy,
) {
    val disposable = legacy.readerStatusListener.readerDisconnectObservable.subscribe {
        trySendBlocking(Unit)

        close()
    }

    // Stays detached until awaitClose reattaches it, whether the channel closed normally or was
    // cancelled.
    legacy.removeReaderDisconnectHandler()

    legacy.deviceController.stopUsb()

    awaitClose {
        disposable.dispose()

        legacy.registerReaderDisconnectHandler()
    }
}

/*
 * Sends without suspending and returns false when the element isn't accepted. It throws if the
 * channel is closed, using the close cause or a ClosedSendChannelException.
 */
package com.shopify.pos.kmmshared.coroutines

import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel

fun <E> SendChannel<E>.safeTrySend(element: E): Boolean {
    val result = this.trySend(element)

    if (result.isClosed) {
        throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
    }

    return result.isSuccess
}

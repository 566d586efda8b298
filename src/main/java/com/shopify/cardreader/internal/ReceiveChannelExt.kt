/*
 * Turns a channel into a cold flow that emits each received element until the channel closes.
 */
package com.shopify.cardreader.internal

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun <T> ReceiveChannel<T>.receiveAsFlow(): Flow<T> = flow {
    for (element in this@receiveAsFlow) {
        emit(element)
    }
}

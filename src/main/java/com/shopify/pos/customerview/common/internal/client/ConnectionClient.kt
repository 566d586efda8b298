/*
 * Declares a string-based client connection whose open call yields a CustomerViewConnection
 * carrying drop and message events.
 */
package com.shopify.pos.customerview.common.internal.client

import kotlinx.coroutines.CoroutineScope

internal interface ConnectionClient {
    sealed class Event {
        object ConnectionDropped : Event()
        data class MessageReceived(val message: String) : Event()
    }

    val isConnected: Boolean
    suspend fun sendMessage(message: String)
    fun close()
    /**
     * A null result means no connection came out of the open attempt.
     */
    suspend fun open(scope: CoroutineScope): CustomerViewConnection<String, Event>?
}

/*
 * Defines a server contract: it is started and stopped, sends Message values outward, and reports
 * lifecycle and client activity as a SharedFlow of Event values.
 */
package com.shopify.pos.customerview.common.internal.server

import com.shopify.pos.customerview.common.common.Message
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.serialization.Serializable

internal interface ConnectionServer {
    val events: SharedFlow<Event>
    fun start()
    fun stop()
    fun sendMessage(
        message: Message,
    )

    /**
     * Sealed and serializable, so consumers can match every event exhaustively in a when
     * expression and encode events with kotlinx.serialization.
     */
    @Serializable
    sealed class Event {
        @Serializable
        data class ServerStarted(val port: Int) : Event()

        @Serializable
        object ServerFailedToStart : Event()

        @Serializable
        object ClientConnecting : Event()

        @Serializable
        object UpdateRequired : Event()

        @Serializable
        object ClientReady : Event()

        @Serializable
        object ClientDisconnected : Event()

        @Serializable
        object ClientConnected : Event()

        @Serializable
        object ClientFailedToConnect : Event()

        @Serializable
        data class ClientMessageReceived(val message: Message) : Event()
    }

}

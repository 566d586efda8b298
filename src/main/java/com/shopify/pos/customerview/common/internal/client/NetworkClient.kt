/*
 * Opens a client connection to the customer view server, performs a handshake, keeps it alive with
 * heartbeats, and turns raw connection traffic into typed events. Incoming strings from the
 * ConnectionClient flow through handle, are deserialized by the PayloadManager, and are pushed
 * into a buffered channel that the returned connection exposes as a single-consumer flow. Outgoing
 * messages are serialized and sent through the same ConnectionClient. A server idle notice, a
 * dropped connection, a lost heartbeat, cancellation or an explicit close all end in cleanUp,
 * which runs at most once per instance.
 */
package com.shopify.pos.customerview.common.internal.client

import com.shopify.pos.customerview.common.Analytics
import com.shopify.pos.customerview.common.AnalyticsEvent
import com.shopify.pos.customerview.common.common.Message
import com.shopify.pos.customerview.common.internal.protocol.PayloadManager
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * The connection handed to callers sends Message.Client values and emits this client's Event
 * values.
 */
internal typealias CustomerViewClientConnection = CustomerViewConnection<Message.Client, NetworkClient.Event>

/**
 * Ten seconds for the server to answer the handshake with ServerReady.
 */
private const val HANDSHAKE_TIMEOUT_MS = 10000L

internal class NetworkClient(
    private val connectionClient: ConnectionClient,
    private val payloadManager: PayloadManager,
    private val heartbeatManager: ClientHeartbeatManager = ClientHeartbeatManager()
) {

    sealed class Event {
        data class MessageReceived(val message: Message) : Event()
        data class InvalidMessageReceived(val message: String) : Event()
        data class ServerPreferredHostsUpdated(val hosts: List<String>) : Event()
        object ConnectionDropped : Event()
        object ServerIdle : Event()
        object HeartbeatLost : Event()
    }

    private val isClosed = AtomicBoolean(false)
    /**
     * Set for each successful ConnectionClient.open and cleared by cleanUp; while null, incoming
     * messages and final events are silently dropped.
     */
    private var events: Channel<Event>? = null

    suspend fun open(scope: CoroutineScope): CustomerViewClientConnection? {
        connectionClient.open(scope = scope)?.let { connection ->
            val channel = Channel<Event>(BUFFERED)
            events = channel
            // Collection must start before the handshake, since the ServerReady reply arrives
            // through this path into the channel.
            connection.events.collectIn(scope = scope)
            return if (performHandshake(channel)) {
                Timber.d("Handshake successful")
                // Heartbeats start only after a successful handshake, in their own coroutine so
                // open can return now.
                scope.launch { start(heartbeatManager, scope) }
                CustomerViewClientConnection(
                    events = channel.consumeAsFlow(),
                    messageDelegate = ::sendMessage,
                    closeDelegate = ::close
                )
            } else {
                Timber.d("Handshake failed")
                cleanUp()
                null
            }
        }
        return null
    }

    fun close() {
        cleanUp()
    }

    fun isConnected() = connectionClient.isConnected

    internal fun start(heartbeatManager: ClientHeartbeatManager, scope: CoroutineScope) {
        heartbeatManager.start(
            scope = scope,
            pingDelegate = { sendMessage(Message.Client.Infrastructure.Ping) },
            heartbeatDroppedListener = {
                Timber.e("Heartbeat was lost, closing connection.")
                Analytics.logEvent(AnalyticsEvent.HeatbeatLost)
                handleConnectionDrop(Event.HeartbeatLost)
            }
        )
    }

    /**
     * Any parseable server message also counts as proof of life for the heartbeat; Pong is used
     * for nothing else and is not forwarded.
     */
    internal fun handle(event: ConnectionClient.Event) {
        when (event) {
            is ConnectionClient.Event.MessageReceived -> {
                heartbeatManager.onServerMessageReceived()
                deserialize(event.message)?.let { message ->
                    when (message) {
                        is Message.Server.Infrastructure.Pong -> Unit
                        is Message.Server.Infrastructure.ServerIdle -> {
                            // The idle message is delivered first, so the consumer sees it before
                            // the ServerIdle event and the channel close.
                            events?.trySend(Event.MessageReceived(message))
                            handleIdle(Event.ServerIdle)
                        }
                        else -> events?.trySend(Event.MessageReceived(message))
                    }
                } ?: events?.trySend(Event.InvalidMessageReceived(event.message))
            }

            ConnectionClient.Event.ConnectionDropped -> {
                handleConnectionDrop(Event.ConnectionDropped)
            }
        }
    }

    private suspend fun performHandshake(events: ReceiveChannel<Event>): Boolean {
        // A server that never answers, or an answer other than ServerReady or ConnectionDropped,
        // yields null after 10000 ms, or once the channel closes, which counts as a failed handshake.
        return withTimeoutOrNull(HANDSHAKE_TIMEOUT_MS) {
            // The reply may arrive before the flow below starts reading, but the buffered channel
            // keeps it.
            sendMessage(Message.Client.Infrastructure.Handshake())
            // true once the server reports it is ready, false if the connection drops first
            events.receiveAsFlow().map {
                when (it) {
                    is Event.MessageReceived -> if (it.message is Message.Server.Infrastructure.ServerReady) true else null
                    is Event.ConnectionDropped -> false
                    else -> null
                }
            }.filterNotNull().firstOrNull()
        } == true
    }

    private fun handleConnectionDrop(event: Event) {
        cleanUp(event)
    }

    private fun handleIdle(event: Event) {
        cleanUp(event)
    }

    private fun Flow<ConnectionClient.Event>.collectIn(scope: CoroutineScope) {
        scope.launch {
            try {
                collect {
                    handle(it)
                }
            } catch (e: CancellationException) {
                close()
            }
        }
    }

    private fun deserialize(payload: String): Message? {
        return payloadManager.getContentFromPayload(payload)
    }

    private fun serialize(message: Message): String {
        return payloadManager.getMessagePayload(message)
    }

    suspend fun sendMessage(message: Message) {
        connectionClient.sendMessage(serialize(message))
    }

    private fun cleanUp(event: Event? = null) {
        // The compare-and-set lets concurrent triggers, such as a heartbeat loss racing a dropped
        // connection, run cleanup only once.
        if (isClosed.compareAndSet(false, true)) {
            heartbeatManager.stop()
            connectionClient.close()
            event?.let {
                // The reason event is queued before the channel closes, so a collector still
                // receives it as the last item.
                events?.trySend(event)
            }
            events?.close()
            events = null
        }
    }
}

/*
 * Runs a socket server that accepts one client connection per start() call and relays messages
 * both ways, publishing its lifecycle as events on a shared flow. start() opens the server socket,
 * emits ServerStarted with the bound port, and then suspends until a client connects. The first
 * client payload must be a Handshake message; its schema version decides whether the client is
 * connected or told to update. After the client is connected, incoming messages are read in a loop
 * and emitted as events. Outgoing messages go through the per-connection DuplexMessagingManager
 * that the handshake step creates.
 */
package com.shopify.pos.customerview.common.server

import com.shopify.pos.customerview.common.common.Message
import com.shopify.pos.customerview.common.internal.DuplexMessagingManager
import com.shopify.pos.customerview.common.internal.DefaultDuplexMessagingManagerFactory
import com.shopify.pos.customerview.common.internal.protocol.PayloadManager
import com.shopify.pos.customerview.common.internal.server.ConnectionServer
import com.shopify.pos.customerview.common.internal.util.suspendAndWaitForResult
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * start() must run before sendMessage(), because sendMessage() launches in serverScope. A message
 * is delivered only after a client has connected, because sending reads messagingManager.
 */
internal class SocketServer(
    private val payloadManager: PayloadManager,
    private val serverSocketFactory: () -> ServerSocket,
    private val messagingManagerFactory: (CoroutineScope, Socket) -> DuplexMessagingManager = DefaultDuplexMessagingManagerFactory,
    private val sendMessageDispatcher: CoroutineDispatcher = Executors
        .newSingleThreadExecutor().asCoroutineDispatcher() // Only allow one coroutine to execute at a time.
) : ConnectionServer {
    /**
     * Events are emitted with tryEmit, which never suspends. With no collectors, an event is
     * dropped. If collectors lag by more than 64 events, tryEmit returns false and that event is
     * lost.
     */
    private val sharedFlow = MutableSharedFlow<ConnectionServer.Event>(extraBufferCapacity = 64)

    private lateinit var serverScope: CoroutineScope
    private lateinit var serverSocket: ServerSocket
    private lateinit var messagingManager: DuplexMessagingManager

    /**
     * This flag is set when a Handshake arrives and cleared by the first cart message. That cart
     * message is what triggers ClientReady.
     */
    private var shouldSendClientReadyEventOnCart: Boolean = false

    /**
     * Each read returns a read-only view of the same underlying flow.
     */
    override val events: SharedFlow<ConnectionServer.Event>
        get() = sharedFlow.asSharedFlow()


    /**
     * Each call launches its own coroutine on the single-threaded dispatcher, so payload building
     * and sending stay off the caller's thread.
     */
    override fun sendMessage(message: Message) {
        serverScope.launch(sendMessageDispatcher) {
            val payload = payloadManager.getMessagePayload(message)
            logd("Sending message: $payload")
            sendMessage(payload = payload)
        }
    }

    private suspend fun sendMessage(payload: String) {
        try {
            messagingManager.send(payload)
        } catch (e: IOException) {
            loge("Error while sending client message", e)
            sharedFlow.tryEmit(ConnectionServer.Event.ClientDisconnected)
        }

    }

    private suspend fun awaitForClientMessages() {
        try {
            while (true) {
                // The closed state is checked before every receive, so the loop stops quietly
                // after close() instead of blocking on a dead connection.
                if (messagingManager.isClosed) return
                val payload = messagingManager.receive()

                logd("Received client message: $payload")
                // Payloads that the payload manager cannot turn into content are skipped, and the
                // loop keeps reading.
                val message = payloadManager.getContentFromPayload(payload) ?: continue

                // ClientReady is emitted once, on the first cart message received after the handshake.
                if (message is Message.Client.Checkout.Cart && shouldSendClientReadyEventOnCart) {
                    shouldSendClientReadyEventOnCart = false
                    sharedFlow.tryEmit(ConnectionServer.Event.ClientReady)
                }
                // The cart message that triggers ClientReady is still delivered as a normal
                // message event right after it.
                sharedFlow.tryEmit(ConnectionServer.Event.ClientMessageReceived(message))
                logd("Message received: $message")
            }
        } catch (e: ClosedReceiveChannelException) {
            logd("Channel closed while waiting for client messages.")
        } catch (e: IOException) {
            loge("Error while waiting for client messages", e)
            sharedFlow.tryEmit(ConnectionServer.Event.ClientDisconnected)
        }

    }

    private suspend fun awaitForConnection(socket: ServerSocket) {
        try {
            // This blocks until one client connects. Only one accept is attempted, so later
            // clients are not accepted unless start() runs again.
            val clientSocket = suspendAndWaitForResult { socket.accept() }

            logd("Client connected")
            // The manager is assigned before the handshake is read, so stop() can close it even
            // during the handshake.
            messagingManager = messagingManagerFactory(serverScope, clientSocket)

            /*
                Schema check:
                The first message from the client must be a handshake carrying its schema version.
                If the version is not supported, UpdateRequired is emitted and the connection is dropped.
            */
            val payload = messagingManager.receive()
            val handshakeMessage = payloadManager.getContentFromPayload(payload)

            if (handshakeMessage !is Message.Client.Infrastructure.Handshake) {
                // The connection is dropped and reported as a failed connection.
                loge("Messaging protocol violation. Expecting Handshake message, but instead was: $handshakeMessage")
                sharedFlow.tryEmit(ConnectionServer.Event.ClientFailedToConnect)
                messagingManager.close()
                return
            }

            val schemaVersion: Int = handshakeMessage.schemaVersion

            // ClientConnecting and the ready flag are set before the version check, so a client
            // that is then told to update has still produced ClientConnecting.
            sharedFlow.tryEmit(ConnectionServer.Event.ClientConnecting)
            shouldSendClientReadyEventOnCart = true

            // For example, version 6 gives 1, which is not greater than 1, so the client connects.
            // Version 7 gives 2, so the client gets UpdateRequired.
            if (schemaVersion - 5 > 1) {
                sharedFlow.tryEmit(ConnectionServer.Event.UpdateRequired)
                messagingManager.close()
                return
            }

            sharedFlow.tryEmit(ConnectionServer.Event.ClientConnected)
            // This suspends for the whole life of the connection.
            awaitForClientMessages()
        } catch (e: IOException) {
            loge("Error while awaiting client connection", e)
            sharedFlow.tryEmit(ConnectionServer.Event.ClientFailedToConnect)
        }
    }

    private fun logd(message: String) = Timber.d("[CV SERVER] $message")

    private fun loge(message: String, error: Throwable? = null) = Timber.e(error, "[CV SERVER] $message")

    override fun start() {
        // A fresh scope is created on every start(), so a later stop() cancels only this run's
        // coroutines.
        serverScope = CoroutineScope(Dispatchers.IO)
        serverScope.launch {
            try {
                serverSocket = serverSocketFactory()
                logd("Socket server started")
                val localPort = serverSocket.localPort
                sharedFlow.tryEmit(ConnectionServer.Event.ServerStarted(port = localPort))

                awaitForConnection(socket = serverSocket)
            } catch (e: IOException) {
                loge("Error starting socket server", e)
                sharedFlow.tryEmit(ConnectionServer.Event.ServerFailedToStart)
            }
        }
    }

    override fun stop() {
        if (this::serverSocket.isInitialized) {
            // Closing the socket makes a blocked accept() throw, which ends the pending connection
            // wait through its IOException handler.
            serverSocket.close()
        }
        if (this::serverScope.isInitialized) {
            serverScope.cancel()
        }
        // The isInitialized checks let stop() run safely before start() or before any client has
        // connected.
        if (this::messagingManager.isInitialized) {
            messagingManager.close()
        }
        logd("Socket server stopped")
    }

}

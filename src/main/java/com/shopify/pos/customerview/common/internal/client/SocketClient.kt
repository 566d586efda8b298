/*
 * Connects to a server over a socket and exposes the link as a flow of events plus send and close
 * functions. open() builds the socket and a messaging manager, marks the client connected, creates
 * a fresh events channel and launches a reader loop in the caller's scope. The loop and
 * sendMessage share the manager, the connected flag and the channel. An IOException on either path
 * reports ConnectionDropped and closes the client. sendMessage only works between a successful
 * open and close.
 */
package com.shopify.pos.customerview.common.internal.client

import com.shopify.pos.customerview.common.internal.DuplexMessagingManager
import com.shopify.pos.customerview.common.internal.DefaultDuplexMessagingManagerFactory
import com.shopify.pos.customerview.common.internal.util.suspendAndWaitForResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.IOException
import java.net.Socket

internal class SocketClient(
    private val clientSocketFactory: () -> Socket,
    private val messagingManagerFactory: (CoroutineScope, Socket) -> DuplexMessagingManager = DefaultDuplexMessagingManagerFactory,
) : ConnectionClient {
    
    /**
     * Replaced on each successful open; because it is lateinit, reading it before the first
     * successful open throws.
     */
    private lateinit var _events: Channel<ConnectionClient.Event>
    
    /**
     * Set by open and cleared by close; close checks it so that a second close does nothing.
     */
    private var connectionScope: CoroutineScope? = null
    
    override var isConnected = false
        private set
    
    private lateinit var messagingManager: DuplexMessagingManager
    
    private val logPrefix = "[CV CLIENT]"
    
    /**
     * The isConnected check, together with close clearing it, means ConnectionDropped is emitted
     * once even if the reader loop and sendMessage both fail.
     */
    private fun connectionDropped() {
        if (isConnected) {
            _events.trySend(ConnectionClient.Event.ConnectionDropped)
            close()
        }
    }
    
    private fun logd(message: String) {
        Timber.d("$logPrefix $message")
    }
    
    private fun loge(
        message: String,
        cause: Throwable? = null,
    ) {
        Timber.e(cause, "$logPrefix $message")
    }
    
    // Forwards every message from the server to the events channel until the manager is closed.
    private suspend fun waitForServerMessages() {
        try {
            while (!messagingManager.isClosed) {
                val message = messagingManager.receive()
                logd("Message received: $message")
                // trySend does not suspend; if the buffered channel is full or already closed, the
                // message is dropped instead of stalling the loop.
                _events.trySend(ConnectionClient.Event.MessageReceived(message))
            }
        } catch (e: ClosedReceiveChannelException) {
            // Treated as a normal shutdown, so no ConnectionDropped event is sent.
            logd("Channel closed while waiting for server messages.")
        } catch (e: IOException) {
            loge("Error while waiting for server messages", e)
            connectionDropped()
        }
    }
    
    /**
     * Closing the manager ends the reader loop, and closing the events channel completes the flow
     * that open handed out.
     */
    override fun close() {
        if (connectionScope != null) {
            if (::messagingManager.isInitialized) {
                messagingManager.close()
            }
            logd("Client disconnected from server")
            connectionScope = null
            isConnected = false
            _events.close()
        }
    }
    
    override suspend fun open(connectionScope: CoroutineScope): CustomerViewConnection<String, ConnectionClient.Event>? {
        this.connectionScope = connectionScope
        try {
            // Both factories run inside this call, and an IOException from it is handled below,
            // making open return null.
            messagingManager = suspendAndWaitForResult {
                val socket = clientSocketFactory()
                messagingManagerFactory(connectionScope, socket)
            }
            isConnected = true
            logd("Connection established with server")
            // A fresh channel per open, because close() closes the previous one and a closed
            // channel cannot be reused; it exists before the reader loop starts, so a message the
            // server sends at once is not lost.
            _events = Channel(Channel.BUFFERED)
            connectionScope.launch { waitForServerMessages() }
            return CustomerViewConnection(
                _events.consumeAsFlow(),
                ::sendMessage,
                ::close,
            )
        } catch (e: IOException) {
            loge("Error connecting to server", e)
            isConnected = false
            return null
        }
    }
    
    override suspend fun sendMessage(message: String) {
        // Sends before open or after close are logged and dropped instead of throwing.
        if (!isConnected) {
            loge("Unable to send message, not connected to server")
            return
        }
        try {
            messagingManager.send(message)
            logd("Sent message: $message")
        } catch (e: IOException) {
            loge("Error while sending message to server", cause = e)
            // A failed write counts as a lost connection, so collectors see ConnectionDropped and
            // then the flow ends.
            connectionDropped()
        }
    }
}

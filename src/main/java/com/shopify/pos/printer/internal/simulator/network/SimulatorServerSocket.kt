/*
 * Runs a TCP server on port 1337 for the simulator. start binds the socket and launches a
 * coroutine in the background scope that accepts one connection, wraps it in a
 * DuplexMessagingManager and loops, handing each non-empty received string to messageHandler.
 * sendMessage launches sends through the same manager, so it does nothing until a client has
 * connected. Failures during accept, receive or send are logged and call stop, which closes the
 * manager and the listening socket.
 */
package com.shopify.pos.printer.internal.simulator.network

import com.shopify.pos.printer.internal.Logger

import io.ktor.network.selector.SelectorManager
import io.ktor.network.sockets.ServerSocket
import io.ktor.network.sockets.aSocket

import java.io.IOException
import java.net.SocketTimeoutException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
@ObsoleteCoroutinesApi
class SimulatorServerSocket(
    private val backgroundScope: CoroutineScope,
    private val messageHandler: (suspend (String) -> Unit),
) {

    /**
     * Null until a client is accepted; both the receive loop and sendMessage read it.
     */
    internal var messagingManager: DuplexMessagingManager? = null
    private var serverSocket: ServerSocket? = null
    private val messagingManagerFactory = DefaultDuplexMessagingManagerFactory


    private suspend fun awaitForClientMessages() {
        try {
            while (!messagingManager!!.isClosed()) {
                val message = messagingManager?.receive()
                if (message?.isNotEmpty() == true) {
                    Logger.debug("SimulatorServerSocket", "received client message $message")
                    messageHandler.invoke(message)
                }
            }
        } catch (exc: IOException) {
            Logger.error("SimulatorServerSocket", "IoException waiting for client messages", exc)
            stop()
        }
    }

    private suspend fun awaitForConnection(socket: ServerSocket) {
        try {
            // Only one client is accepted per start; after this, the coroutine stays in the
            // receive loop and never accepts again.
            val client = socket.accept()
            messagingManager = messagingManagerFactory.invoke(backgroundScope, client)
            awaitForClientMessages()
        } catch (exc: SocketTimeoutException) {
            Logger.error("SimulatorServerSocket", "IoException waiting for client connection", exc)
            stop()
        }
    }

    /**
     * An IOException thrown inside send is caught within the launched coroutine.
     */
    fun sendMessage(message: String) = try {
        backgroundScope.launch {
            Logger.debug("SimulatorServerSocket", "Sending message $message")
            try {
                messagingManager?.send(message)
            } catch (exc: IOException) {
                Logger.error("SimulatorServerSocket", "IoException while sending message", exc)
                stop()
            }
        }
    } catch (exc: IOException) {
        Logger.error("SimulatorServerSocket", "IoException while sending message", exc)
        stop()
    }

    fun start() {
        // Binding runs on the caller's thread, so a bind failure such as a port conflict surfaces
        // from start itself, before any coroutine runs.
        val socket = aSocket(SelectorManager()).tcp().bind(port = 1337)
        backgroundScope.launch {
            awaitForConnection(socket)
        }
        serverSocket = socket
    }

    fun stop() {
        messagingManager?.close()
        serverSocket?.close()
    }
}

/*
 * Turns the events of a ConnectionServer into calls on a MessagingServer.Listener and keeps a
 * ServerState that tracks them. start() records the listener, starts collecting the event flow and
 * only then starts the connection server, so even the first event has a subscriber. Each event may
 * move the state and is then passed to the listener. Both stop() and a failed start go through
 * performStop(), which ends collection, stops the connection server, reports onServerStopped and
 * drops the listener. sendMessage() hands messages straight to the connection server.
 */
package com.shopify.pos.customerview.common.server

import com.shopify.pos.customerview.common.common.Message
import com.shopify.pos.customerview.common.internal.server.ConnectionServer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class MessagingServerImpl(
    private val connectionServer: ConnectionServer,
    private val eventsDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : MessagingServer {

    /**
     * Set by the collecting coroutine to its own scope, so that performStop() can cancel exactly
     * that collection.
     */
    private var eventsScope: CoroutineScope? = null
    private var listener: MessagingServer.Listener? = null

    /**
     * Moves to STARTING in start(), to STARTED on ServerStarted or ClientDisconnected, to
     * CONNECTED on ClientConnected, and back to STOPPED on a failed start or a stop.
     */
    private var state: ServerState = ServerState.STOPPED
    override fun getState(): ServerState = state

    override fun start(listener: MessagingServer.Listener) {
        this.state = ServerState.STARTING
        this.listener = listener
        // Collection subscribes (undispatched) before connectionServer.start() so that the
        // ServerStarted or ServerFailedToStart event it emits is not missed by the SharedFlow subscriber.
        consumeIn(
            connectionServer.events,
            scope = CoroutineScope(eventsDispatcher)
        )
        connectionServer.start()
    }

    private fun consumeIn(flow: SharedFlow<ConnectionServer.Event>, scope: CoroutineScope) {
        // UNDISPATCHED runs this body on the caller's thread up to its first suspension inside
        // collect, so eventsScope is assigned and the subscription exists before start() calls
        // connectionServer.start().
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            eventsScope = this

            flow.collect { event ->
                when (event) {
                    ConnectionServer.Event.ClientConnected -> {
                        state = ServerState.CONNECTED
                        listener?.onClientConnected()
                    }
                    is ConnectionServer.Event.ServerStarted -> {
                        state = ServerState.STARTED
                        listener?.onServerStarted(event.port)
                    }
                    ConnectionServer.Event.ServerFailedToStart -> {
                        state = ServerState.STOPPED
                        listener?.onServerFailedToStart()
                        // Runs inside the collector it cancels, so the listener hears
                        // onServerFailedToStart and then onServerStopped, and collection ends at
                        // its next suspension point.
                        performStop()
                    }
                    ConnectionServer.Event.UpdateRequired -> {
                        listener?.onUpdateRequired()
                    }
                    ConnectionServer.Event.ClientConnecting -> {
                        listener?.onClientConnecting()
                    }
                    ConnectionServer.Event.ClientFailedToConnect -> {
                        listener?.onClientFailedToConnect()
                    }
                    is ConnectionServer.Event.ClientMessageReceived -> {
                        listener?.onClientMessageReceived(event.message)
                    }
                    ConnectionServer.Event.ClientReady -> {
                        listener?.onClientReady()
                    }
                    ConnectionServer.Event.ClientDisconnected -> {
                        state = ServerState.STARTED
                        listener?.onClientDisconnected()
                    }
                }
            }
        }
    }

    override fun stop() {
        // On STOPPED nothing happens, so repeated stop() calls do not report onServerStopped a
        // second time.
        when (state) {
            ServerState.STARTING,
            ServerState.STARTED,
            ServerState.CONNECTED -> performStop()
            ServerState.STOPPED -> { /* No-op */
            }
        }
    }

    private fun performStop() {
        state = ServerState.STOPPED
        // Collection is cancelled before the connection server is stopped, and the listener is
        // cleared last so that onServerStopped still reaches it while events delivered afterwards
        // find no listener.
        eventsScope?.cancel()
        connectionServer.stop()
        listener?.onServerStopped()
        listener = null
    }

    override fun sendMessage(message: Message) {
        // Forwarded whatever the current state is.
        connectionServer.sendMessage(message)
    }
}

/*
 * Runs the customer-facing server: under one mutex it starts a certificate server and a messaging
 * server on the device's first local network address and returns a connection string built from
 * both ports. Callbacks from the messaging server arrive through ListenerAdapter, which turns them
 * into Event values on a shared flow and restarts the servers when a client fails, disconnects or
 * asks to. Construction registers a network callback, and each network update refreshes the stored
 * connections, the host in the connection params and the connected client. Stopping clears the
 * params, and starting and stopping take the same lock, so the two are serialized.
 */
package com.shopify.pos.customerview.common.server

import android.content.Context
import android.net.ConnectivityManager

import androidx.annotation.VisibleForTesting

import com.shopify.pos.customerview.common.client.DeviceType
import com.shopify.pos.customerview.common.common.Message
import com.shopify.pos.customerview.common.internal.PersistentServiceManager
import com.shopify.pos.customerview.common.internal.protocol.PayloadManager
import com.shopify.pos.customerview.common.internal.server.CertificateServer
import com.shopify.pos.customerview.common.internal.server.DeviceInfoEmitter
import com.shopify.pos.customerview.common.internal.server.HeartbeatMonitorJob
import com.shopify.pos.customerview.common.internal.util.LocalNetworkConnection
import com.shopify.pos.customerview.common.internal.util.NetworkManager
import com.shopify.pos.customerview.common.internal.util.NetworkManagerCallback

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import kotlinx.serialization.Serializable

import timber.log.Timber

/**
 * Manages a Customer View server. It handles network connectivity changes to update the
 * connection parameters.
 */
class CustomerViewServer internal constructor(
    internal val serverScope: CoroutineScope,
    private val certificateServer: CertificateServer,
    internal val messagingServer: MessagingServer,
    private val payloadManager: PayloadManager,
    private val networkManager: NetworkManager,
    private val deviceInfoEmitter: DeviceInfoEmitter,
    private val heartbeatMonitorJob: HeartbeatMonitorJob = HeartbeatMonitorJob(serverScope),
    private val persistentServiceManager: PersistentServiceManager = PersistentServiceManager(),
    private val connectivityManager: ConnectivityManager,
    private val networkServiceManager: NetworkServiceManager,
    private val remoteConfigurationStore: RemoteConfigurationStore
) {

    /**
     * Holds the values a client needs to reach this server; only start creates one, and
     * checkNetwork may replace it with a copy carrying a new host.
     */
    data class ConnectionParams(
        val host: String,
        val certificateServerPort: Int,
        val messagingServerPort: Int,
        val certificateFingerprint: String,
        val deviceType: DeviceType
    ) {
        fun toString(omitDeviceType: Boolean): String {
            return if (omitDeviceType) {
                "$host;$certificateServerPort;$messagingServerPort;$certificateFingerprint;5"
            } else {
                "$host;$certificateServerPort;$messagingServerPort;$certificateFingerprint;5;${deviceType.type}"
            }
        }

        /**
         * Gives the same result as copy(host = newHost): ports, fingerprint and device type are
         * kept.
         */
        fun withUpdatedHost(newHost: String): ConnectionParams {
            return ConnectionParams(
                host = newHost,
                certificateServerPort = certificateServerPort,
                messagingServerPort = messagingServerPort,
                certificateFingerprint = certificateFingerprint,
                deviceType = deviceType
            )
        }
    }

    /**
     * Returned by start; AlreadyStarted and Success carry the same connection string format, and
     * each Failure from a server error is also emitted as Event.ServerFailedToStart.
     */
    @Serializable
    sealed class StartServerResult {
        @Serializable
        data class AlreadyStarted(val connectionString: String) : StartServerResult()

        @Serializable
        data class Success(val connectionString: String) : StartServerResult()

        @Serializable
        data class Failure(val reason: Reason) : StartServerResult() {
            @Serializable
            enum class Reason {
                IPAddressError,
                CertificateServerError,
                MessagingServerError,
                Unknown
            }
        }
    }

    /**
     * Everything reported to collectors of events, from the network monitor, the messaging server
     * listener and start itself.
     */
    @Serializable
    sealed class Event {
        @Serializable
        class LocalNetworkConnectionsUpdated(val localNetworkConnections: Array<LocalNetworkConnection>) : Event()

        @Serializable
        object LocalNetworkConnectivityResumed : Event()

        @Serializable
        object LocalNetworkConnectivityRequired : Event()

        @Serializable
        object ClientConnecting : Event()

        @Serializable
        object ClientFailedToConnect : Event()

        @Serializable
        object ClientConnected : Event()

        @Serializable
        object ClientReady : Event()

        @Serializable
        object ClientDisconnected : Event()

        @Serializable
        object HeartbeatLost : Event()

        @Serializable
        object Stopped : Event()

        @Serializable
        data class ServerFailedToStart(val reason: StartServerResult.Failure.Reason) : Event()

        @Serializable
        object UpdateRequired : Event()

        @Serializable
        data class MessageReceived(val message: Message) : Event() {
            /**
             * Prints only the class name, so logging the event does not print the message it
             * carries.
             */
            override fun toString(): String = MessageReceived::class.java.name
        }

        @Serializable
        data class ClientStandBy(val configuration: Message.Client.Connectivity.Configuration) : Event() {
            /**
             * Like MessageReceived, this leaves the configuration out of the string form.
             */
            override fun toString(): String = ClientStandBy::class.java.name
        }
    }

    /**
     * Passed to the messaging server on each start; it first resumes the suspended start call with
     * the port, then stays as the listener for later client callbacks, using the outer class's
     * stop, restart and sendMessage.
     */
    internal inner class ListenerAdapter(
        val mutableSharedFlow: MutableSharedFlow<Event>,
        val continuation: Continuation<Int?>,
    ) : MessagingServer.Listener {
        override fun onServerStarted(port: Int) {
            // Resumes start(server) with the bound port; a resume after the caller was cancelled
            // is ignored by suspendCancellableCoroutine.
            continuation.resume(port)
        }

        override fun onServerFailedToStart() {
            continuation.resume(null)
        }

        override fun onUpdateRequired() {
            // stop only launches performStop, so the event below is emitted before the servers are
            // torn down.
            stop()
            mutableSharedFlow.tryEmit(Event.UpdateRequired)
        }

        override fun onServerStopped() {
            mutableSharedFlow.tryEmit(Event.Stopped)
        }

        override fun onClientConnecting() {
            mutableSharedFlow.tryEmit(Event.ClientConnecting)
        }

        override fun onClientFailedToConnect() {
            // restart suspends and this callback does not, so the event and restart run in a
            // coroutine in serverScope.
            serverScope.launch {
                mutableSharedFlow.tryEmit(Event.ClientFailedToConnect)
                restart()
            }
        }

        override fun onClientReady() {
            mutableSharedFlow.tryEmit(Event.ClientReady)
        }

        override fun onClientConnected() {
            // The callback given here reports HeartbeatLost and stops the server; every message
            // from the client calls restart on this monitor.
            heartbeatMonitorJob.start {
                _events.tryEmit(Event.HeartbeatLost)
                stop()
            }
            // The client is sent ServerReady first and then the latest device info.
            sendMessage(Message.Server.Infrastructure.ServerReady)
            deviceInfoEmitter.emitLatest()
        }

        override fun onClientDisconnected() {
            // Skipped when state is STOPPED, so no event or restart follows once the server
            // reports itself stopped.
            if (state != ServerState.STOPPED) {
                mutableSharedFlow.tryEmit(Event.ClientDisconnected)
                serverScope.launch {
                    restart()
                }
            }
        }

        override fun onClientMessageReceived(message: Message) {
            heartbeatMonitorJob.restart()
            val msgEvent = when (message) {
                is Message.Client.Infrastructure.Ping -> {
                    sendMessage(Message.Server.Infrastructure.Pong)
                    null
                }

                is Message.Client.Connectivity.Disconnected -> {
                    // A client that reports itself disconnected triggers a restart, and the
                    // message is still forwarded to collectors.
                    serverScope.launch {
                        restart()
                    }
                    Event.MessageReceived(message = message)
                }

                is Message.Client.Connectivity.Configuration -> {
                    // Saved so that the next successful start can emit ClientStandBy with this
                    // configuration.
                    remoteConfigurationStore.save(message)
                    Event.MessageReceived(message = message)
                }

                else -> Event.MessageReceived(message = message)
            }
            msgEvent?.let {
                mutableSharedFlow.tryEmit(it)
            }
        }
    }

    /**
     * Not reentrant: code holding it in start must not call performStop directly, which is why the
     * messaging failure path uses stop.
     */
    private val serverRestartMutex = Mutex()

    /**
     * tryEmit never suspends; with no collector the event is dropped, and with slow collectors it
     * fails once 64 events are buffered.
     */
    internal val _events = MutableSharedFlow<Event>(extraBufferCapacity = 64)
    val events: SharedFlow<Event>
        get() = _events.asSharedFlow()

    /**
     * Non-null only from a successful start until the next performStop; an AlreadyStarted result
     * is built from it.
     */
    private var connectionParams: ConnectionParams? = null

    val state: ServerState
        get() = messagingServer.state

    /**
     * Only checkNetwork fills this, so it is empty until the first network callback.
     */
    var localNetworkConnections: Array<LocalNetworkConnection> = emptyArray()
        private set

    val isFirstPartyDevice: Boolean
        get() {
            return deviceInfoEmitter.latestDeviceInfo.capability.allowsLauncherBinding
        }

    /**
     * Resets the known last client configuration to `null`.
     */
    fun resetLastKnownClientConfiguration() {
        remoteConfigurationStore.save(clientConfiguration = null)
    }

    suspend fun start(omitDeviceType: Boolean = false): StartServerResult {
        // The returns inside this block leave start directly, and withLock releases the mutex on
        // each of them.
        serverRestartMutex.withLock {
            if (state == ServerState.STOPPED) {
                // Only the first connection's address is used as host; with no connections the run
                // branch below reports IPAddressError.
                networkManager.localNetworkConnections.firstOrNull()?.ip?.let { host ->
                    val certificatePort = certificateServer.start()
                    if (certificatePort == null) {
                        Timber.e("Failed to start Certificate Server")
                        StartServerResult.Failure.Reason.CertificateServerError.let {
                            _events.tryEmit(Event.ServerFailedToStart(it))
                            return StartServerResult.Failure(it)
                        }
                    } else {
                        // Suspends until the listener reports a port or a failure to bind.
                        val messagingPort = start(messagingServer)
                        if (messagingPort == null) {
                            Timber.e("Failed to start Messaging Server")
                            // Launches performStop, which waits for this start to release the
                            // mutex before it runs.
                            stop()
                            StartServerResult.Failure.Reason.MessagingServerError.let {
                                _events.tryEmit(Event.ServerFailedToStart(it))
                                return StartServerResult.Failure(it)
                            }
                        } else {
                            val params = ConnectionParams(
                                host = host,
                                certificateServerPort = certificatePort,
                                messagingServerPort = messagingPort,
                                certificateFingerprint = certificateServer.certificateFingerprint,
                                deviceType = deviceInfoEmitter.deviceCapabilityProvider.deviceType
                            )
                            // Stored before returning so that later start calls report
                            // AlreadyStarted with the same string.
                            connectionParams = params
                            // Enable network service
                            networkServiceManager.enableService(messagingPort, localNetworkConnections)
                            // On server start, check if we have any persisted configuration
                            remoteConfigurationStore.get()?.let { clientConfiguration ->
                                _events.tryEmit(Event.ClientStandBy(clientConfiguration))
                            }
                            // For example, with omitDeviceType true the client receives
                            // "host;certPort;msgPort;fingerprint;5".
                            return StartServerResult.Success(params.toString(omitDeviceType))
                        }
                    }
                } ?: run {
                    Timber.e("Failed to get device's IP Address")
                    _events.tryEmit(Event.LocalNetworkConnectivityRequired)
                    return StartServerResult.Failure(StartServerResult.Failure.Reason.IPAddressError)
                }
            } else {
                // Any state other than STOPPED counts as running; without stored params the call
                // fails with Unknown.
                connectionParams?.let {
                    return StartServerResult.AlreadyStarted(it.toString(omitDeviceType))
                } ?: run {
                    Timber.e("Server state %s but no connection string", state)
                    StartServerResult.Failure.Reason.Unknown.let {
                        _events.tryEmit(Event.ServerFailedToStart(it))
                        return StartServerResult.Failure(it)
                    }
                }
            }
        }
    }

    /**
     * Stop and start each take the mutex separately, with a 100 ms pause between them, and the
     * start uses the default omitDeviceType of false.
     */
    suspend fun restart(): StartServerResult {
        performStop()
        delay(timeMillis = 100)
        return start()
    }

    fun stop() {
        // Returns at once; the teardown runs later in serverScope once the mutex is free.
        serverScope.launch {
            performStop()
        }
    }

    fun sendMessage(message: Message) {
        messagingServer.sendMessage(message)
    }

    fun startPersistentService(context: Context, notificationDelegate: ServiceNotificationDelegate) {
        persistentServiceManager.startPersistentService(context, notificationDelegate)
    }

    fun stopPersistentService(context: Context) {
        persistentServiceManager.stopPersistentService(context)
    }

    /**
     * Turns off the network service and the heartbeat monitor, stops both servers and clears the
     * params, all under the restart mutex.
     */
    private suspend fun performStop() {
        serverRestartMutex.withLock {
            networkServiceManager.disableService()
            heartbeatMonitorJob.cancel()
            messagingServer.stop()
            certificateServer.stop()
            connectionParams = null
        }
    }

    /**
     * Bridges the callback-based MessagingServer.start to a suspend call that returns a port, or
     * null on failure.
     */
    private suspend fun start(server: MessagingServer): Int? {
        return suspendCancellableCoroutine<Int?> { continuation ->
            server.start(ListenerAdapter(_events, continuation))
        }
    }

    private fun DeviceInfoEmitter.emitLatest() {
        sendMessage(deviceInfoEmitter.latestDeviceInfo)
    }

    private fun monitorNetwork() {
        val callBack = object : NetworkManagerCallback() {
            override fun onUpdate() {
                checkNetwork()
            }
        }
        networkManager.registerNetworkCallback(callBack)
    }

    @VisibleForTesting
    fun checkNetwork() {
        // Compares the previously stored connections with the current ones to detect a change from
        // none to some.
        val hadConnection = localNetworkConnections.isNotEmpty()
        val hasConnection = networkManager.localNetworkConnections.isNotEmpty()
        localNetworkConnections = networkManager.localNetworkConnections
        Timber.d("Network changed - %s connections", localNetworkConnections.size)
        // Only while params exist, that is while the server is started, the host may be replaced
        // by the first current connection's address.
        connectionParams?.let {
            localNetworkConnections.firstOrNull()?.let { conn ->
                // Update host if it no longer matches the params when possible
                if (!it.toString().startsWith(conn.ip)) {
                    connectionParams = it.withUpdatedHost(newHost = conn.ip)
                }
            }
        }
        // Update network service with new connections
        networkServiceManager.updateNetworkConnections(localNetworkConnections)
        _events.tryEmit(Event.LocalNetworkConnectionsUpdated(localNetworkConnections))
        // Provide the client with the latest network connections iff connected.
        if (state == ServerState.CONNECTED) {
            sendMessage(
                Message.Server.Infrastructure.ServerPreferredHostsUpdated(
                    hosts = localNetworkConnections.map { connection ->
                        connection.ip
                    }
                )
            )
        }
        when {
            (!hadConnection && hasConnection) -> {
                _events.tryEmit(Event.LocalNetworkConnectivityResumed)
            }

            (!hasConnection) -> {
                _events.tryEmit(Event.LocalNetworkConnectivityRequired)
            }

            else -> {}
        }
    }

    /**
     * launch returns at once, so construction does not wait for the produceIn extension to run.
     */
    private fun produceIn(deviceInfoEmitter: DeviceInfoEmitter, serverScope: CoroutineScope) {
        serverScope.launch {
            this@CustomerViewServer.produceIn(emitter = deviceInfoEmitter)
        }
    }

    /**
     * Registers the network callback first, then launches the device info producer; checkNetwork
     * waits for the first callback.
     */
    init {
        monitorNetwork()
        produceIn(
            deviceInfoEmitter = deviceInfoEmitter,
            serverScope = serverScope
        )
    }
}

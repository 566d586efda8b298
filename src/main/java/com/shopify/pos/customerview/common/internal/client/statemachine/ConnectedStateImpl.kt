/*
 * Implements the client's connected state. Network events from the connection are turned into
 * server messages, while infrastructure messages and connection failures are handled here instead
 * of being passed on. Device info is held in a one-slot shared flow and exposed without
 * consecutive repeats. Both exposed flows end when the state is left, through a shared completion
 * token. Events that signal losing the server send the state machine back to paired with an
 * insistent connection context. On entry it watches for unpairing and resends any stored
 * configuration, and outgoing configuration messages are saved through the pairing manager once
 * sent.
 */
package com.shopify.pos.customerview.common.internal.client.statemachine

import com.shopify.pos.customerview.common.client.statemachine.ConnectionContext
import com.shopify.pos.customerview.common.client.statemachine.PreviousConnectionError
import com.shopify.pos.customerview.common.client.statemachine.State
import com.shopify.pos.customerview.common.client.statemachine.insistent
import com.shopify.pos.customerview.common.common.Message
import com.shopify.pos.customerview.common.common.PayloadType
import com.shopify.pos.customerview.common.internal.client.ClientPairingManager
import com.shopify.pos.customerview.common.internal.client.CustomerViewConnection
import com.shopify.pos.customerview.common.internal.client.NetworkClient
import com.shopify.pos.customerview.common.internal.client.detectUnpairingIn
import com.shopify.pos.customerview.common.internal.util.CompletionToken
import com.shopify.pos.customerview.common.internal.util.takeUntil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("TooManyFunctions")
internal class ConnectedStateImpl(
    scope: CoroutineScope,
    private val stateMachine: StateMachine,
    private val clientPairingManager: ClientPairingManager, // This is needed here to automatically save the latest configuration sent to server
    private val connection: CustomerViewConnection<Message.Client, NetworkClient.Event>,
    override val didConnectAutomatically: Boolean,
    override val autoConnectRetryCount: Int,
) : State.Connected(scope) {

    private val flowCompletionToken = CompletionToken()
    /**
     * One replay slot with DROP_OLDEST means tryEmit always succeeds and a new collector receives
     * only the latest device info.
     */
    private val _deviceInfo = MutableSharedFlow<DeviceInfo>(1, 0, BufferOverflow.DROP_OLDEST)
    /**
     * Each collection replays the latest value, skips values equal to the previous one, and
     * completes once onLeave completes the token.
     */
    override val deviceInfo: Flow<DeviceInfo>
        get() = _deviceInfo.asSharedFlow().distinctUntilChanged()
            .takeUntil(flowCompletionToken)

    /**
     * Sharing starts eagerly, so events are processed and transitions triggered even before anyone
     * collects. Events consumed internally make process return null, and mapNotNull drops them.
     * There is no replay, so a late collector misses earlier messages.
     */
    private val _incomingMessages = connection.events
        .mapNotNull { process(it) }
        .shareIn(scope, SharingStarted.Eagerly) // eagerly start to receive messages
    override val incomingMessages: Flow<Message.Server>
        get() = _incomingMessages.takeUntil(flowCompletionToken)

    private suspend fun process(event: NetworkClient.Event): Message.Server? {
        when (event) {
            is NetworkClient.Event.MessageReceived -> {
                when (val message = event.message) {
                    is Message.Server.Infrastructure.DeviceInfo -> {
                        val displayVersion = message.cvAppVersion
                        // A version string of zero or one character becomes null, while "2.1" is
                        // kept as is.
                        val cvAppVersion = if (displayVersion.length > 1) displayVersion else null
                        // The name falls back to brand and model, for example "Acme Tab", when
                        // shopifyDeviceInfo is null.
                        _deviceInfo.tryEmit(
                            DeviceInfo(
                                name = message.shopifyDeviceInfo?.deviceName
                                    ?: "${message.brand} ${message.model}",
                                serviceIdentifier = message.serviceIdentifier,
                                batteryPercentage = message.batteryLevel,
                                cvAppVersion = cvAppVersion,
                                capability = message.capability,
                                shopifyDeviceInfo = message.shopifyDeviceInfo
                            )
                        )
                        return null
                    }
                    is Message.Server.Infrastructure.ServerPreferredHostsUpdated -> {
                        val hosts = message.hosts
                        // An empty host list is ignored and changes nothing.
                        if (hosts.isEmpty()) return null

                        val storedMetaData = clientPairingManager.storedMetaData.value
                        // If the first host already matches the stored one, no reconnect happens,
                        // so a repeated identical update does not restart the connection.
                        if (storedMetaData?.host == hosts.first()) return null

                        // Update client preferred host, close connection, attempt to reconnect
                        clientPairingManager.updateStoredMetaData { metaData ->
                            metaData.copy(host = hosts.first())
                        }
                        // The new host is stored before the connection is closed and the state
                        // changes.
                        connection.close()
                        stateMachine.transitToPaired(
                            this,
                            connectionContext = ConnectionContext.insistent(true),
                            previousError = PreviousConnectionError.AUTOMATIC_SWITCH_TO_PREFERRED_HOST,
                        )
                        return null
                    }
                    else -> {
                        // Any other message is forwarded to incomingMessages subscribers.
                        return message as Message.Server
                    }
                }
            }

            is NetworkClient.Event.ServerIdle -> {
                // An idle server is handled like a dropped connection, but it is reported with its
                // own previous error.
                stateMachine.transitToPaired(
                    this,
                    connectionContext = ConnectionContext.insistent(),
                    previousError = PreviousConnectionError.SERVER_IDLE,
                )
            }

            is NetworkClient.Event.ConnectionDropped,
            is NetworkClient.Event.HeartbeatLost,
                -> {
                // One branch serves both failures, and the reported previous error is chosen by
                // the event's type.
                stateMachine.transitToPaired(
                    this,
                    connectionContext = ConnectionContext.insistent(),
                    previousError = if (event is NetworkClient.Event.ConnectionDropped) {
                        PreviousConnectionError.CONNECTION_DROPPED
                    } else {
                        PreviousConnectionError.HEARTBEAT_LOST
                    },
                )
            }

            else -> {
                // Do nothing
            }
        }
        // Every path that does not forward a message ends here with null, so the event is not
        // emitted.
        return null
    }

    override fun onEnter() {
        // When unpairing is detected, the server is told Disconnected first, then the machine
        // moves to not paired with no error.
        clientPairingManager.detectUnpairingIn(scope = scope) {
            connection.sendMessage(Message.Client.Connectivity.Disconnected)
            stateMachine.transitToNotPaired(this@ConnectedStateImpl, null)
        }
        clientPairingManager.storedConfiguration?.let {
            // The configuration is sent in a new coroutine, so onEnter itself never suspends.
            scope.launch {
                send(it)
            }
        }
    }

    override fun onLeave() {
        // Completing the token ends both exposed flows for their collectors.
        flowCompletionToken.complete()
    }

    override suspend fun send(message: Message.Client) {
        // The send runs with the state's scope context instead of the caller's.
        withContext(scope.coroutineContext) {
            connection.sendMessage(message)
        }
        // The configuration is saved only after sendMessage returns. If the send throws, nothing
        // is stored.
        if (message.payloadType() == PayloadType.CONFIGURATION) {
            clientPairingManager.updateConfiguration(message as Message.Client.Connectivity.Configuration)
        }
    }
}

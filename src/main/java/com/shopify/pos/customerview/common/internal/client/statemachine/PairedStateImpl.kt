/*
 * The paired but not yet connected state of the client state machine. On entry it watches for
 * unpairing, may track the host's network service to keep the stored host address current, and may
 * schedule a delayed connection attempt. Control leaves through the state machine: unpairing leads
 * to not-paired, and connectInternal leads to connecting, passing along the same network service
 * tracker. The tracker is created lazily in onEnter, and onLeave only detaches this state's
 * listener from it.
 */
package com.shopify.pos.customerview.common.internal.client.statemachine

import android.net.nsd.NsdManager

import androidx.annotation.VisibleForTesting

import com.shopify.pos.customerview.common.client.statemachine.ConnectionContext
import com.shopify.pos.customerview.common.client.statemachine.PreviousConnectionError
import com.shopify.pos.customerview.common.client.statemachine.State
import com.shopify.pos.customerview.common.client.statemachine.reconnectionDelay
import com.shopify.pos.customerview.common.client.statemachine.shouldAttemptConnection
import com.shopify.pos.customerview.common.client.statemachine.StateTransitionResult
import com.shopify.pos.customerview.common.internal.client.ClientPairingManager
import com.shopify.pos.customerview.common.internal.client.DeviceAttributesStore
import com.shopify.pos.customerview.common.internal.client.NetworkClientFactory
import com.shopify.pos.customerview.common.internal.client.NetworkServiceTracker
import com.shopify.pos.customerview.common.internal.client.detectUnpairingIn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * When a networkServiceTracker is supplied, onEnter reuses it instead of building a new one; its
 * getter is only meant to be visible to tests.
 */
internal class PairedStateImpl(
    scope: CoroutineScope,
    private val stateMachine: StateMachine,
    private val clientPairingManager: ClientPairingManager,
    private val networkClientFactory: NetworkClientFactory,
    private val nsdManager: NsdManager,
    @get:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var networkServiceTracker: NetworkServiceTracker? = null,
    private val deviceAttributesStore: DeviceAttributesStore,
    override val connectionContext: ConnectionContext,
    override val previousConnectionError: PreviousConnectionError? = null,
    override val didGetDisconnected: Boolean = false,
) : State.Paired(scope) {
    /**
     * Read straight from the connection context's attempt counter, which this state never changes.
     */
    override val autoConnectRetryCount: Int
        get() = connectionContext.currentAttempt

    override val isAutoConnection: Boolean
        get() = connectionContext.enableAutoConnect

    override fun onEnter() {
        // Unpairing detected while this scope is active moves the machine to not-paired with a
        // null reason.
        clientPairingManager.detectUnpairingIn(scope) {
            stateMachine.transitToNotPaired(this, null)
        }
        // We should only observe the device services when we are trying to auto connect to the host device
        if (networkServiceTracker == null && this.isAutoConnection) {
            // Without a stored service identifier nothing can be tracked, so the tracker stays
            // null and no listener is attached.
            deviceAttributesStore.get()?.serviceIdentifier?.let {
                networkServiceTracker = NetworkServiceTracker(nsdManager, it)
            }
        }
        // A tracker passed in through the constructor gets the listener even when auto-connect is
        // off, because the check above only guards creation.
        networkServiceTracker?.addServiceListener(serviceListener)

        // The attempt runs in a coroutine after the context's reconnection delay, so onEnter
        // returns at once, and the transition result is discarded.
        if (connectionContext.shouldAttemptConnection) {
            scope.launch {
                delay(connectionContext.reconnectionDelay)
                connectInternal(connectionContext)
            }
        }
    }

    /**
     * The tracker is neither stopped nor cleared here, so the same instance stays available to
     * pass on to the connecting state.
     */
    override fun onLeave() {
        networkServiceTracker?.removeServiceListener(serviceListener)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val serviceListener = object : NetworkServiceTracker.ServiceListener {
        override fun onServiceResolved(service: NetworkServiceTracker.ServiceInfo) {
            Timber.d("NetworkServiceTracker - in ConnectedStateImpl - onServiceResolved: $service")

            // During a reconnection caused by a host change, attempts numbered below 3 ignore
            // resolved addresses, and from attempt 3 onward the host is updated again.
            if (connectionContext.isReconnectionDueToHostChange && connectionContext.currentAttempt < 3) {
                return
            }

            // The host is written only when the resolved service has an address that differs from
            // the stored one, so repeated resolutions of the same address cause no writes.
            service.addr0?.let {
                val storedAddress = clientPairingManager.storedMetaData.value?.host
                if (storedAddress != it) {
                    clientPairingManager.updateStoredMetaData { metaData ->
                        metaData.copy(host = it)
                    }
                }
            }
        }
    }

    /**
     * Returns an illegal-transition error when no metadata is stored or when transitToConnecting
     * returns null; otherwise it builds a fresh network client from the stored metadata.
     */
    private suspend fun connectInternal(context: ConnectionContext): StateTransitionResult<out State> {
        val metaData = clientPairingManager.storedMetaData.value ?: return stateMachine.illegalStateTransition()
        return stateMachine.transitToConnecting(
            state = this,
            networkClient = networkClientFactory.create(customerViewMetaData = metaData),
            connectionContext = context,
            tracker = networkServiceTracker,
        ) ?: stateMachine.illegalStateTransition()
    }
}

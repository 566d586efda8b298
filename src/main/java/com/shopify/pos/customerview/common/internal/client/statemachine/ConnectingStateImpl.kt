/*
 * Runs the client's connecting step. On entry it starts watching for unpairing and launches one
 * attempt to open a network connection. If the open succeeds, the service tracker is destroyed and
 * the connection passes to the connected state. If it fails, control returns to the paired state
 * with a new attempt and the failure reason.
 */
package com.shopify.pos.customerview.common.internal.client.statemachine

import com.shopify.pos.customerview.common.client.statemachine.ConnectionContext
import com.shopify.pos.customerview.common.client.statemachine.PreviousConnectionError
import com.shopify.pos.customerview.common.client.statemachine.State
import com.shopify.pos.customerview.common.client.statemachine.newAttempt
import com.shopify.pos.customerview.common.internal.client.ClientPairingManager
import com.shopify.pos.customerview.common.internal.client.NetworkClient
import com.shopify.pos.customerview.common.internal.client.NetworkServiceTracker
import com.shopify.pos.customerview.common.internal.client.detectUnpairingIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConnectingStateImpl(
    scope: CoroutineScope,
    private val stateMachine: StateMachine,
    private val clientPairingManager: ClientPairingManager,
    private val networkClient: NetworkClient,
    override val connectionContext: ConnectionContext,
    private val connectionScope: CoroutineScope,
    private var networkServiceTracker: NetworkServiceTracker?,
    override val isConnectingAutomatically: Boolean,
    override val autoConnectRetryCount: Int
) : State.Connecting(scope) {

    private suspend fun openConnection() {
        // A null result means the open failed, which leads to the else branch.
        val connection = networkClient.open(connectionScope)
        if (connection != null) {
            networkServiceTracker?.destroy()
            // Clearing the field after destroy() leaves no reference to the destroyed tracker.
            networkServiceTracker = null
            stateMachine.transitToConnected(this, connection, isConnectingAutomatically, connectionContext.currentAttempt)
        } else {
            stateMachine.transitToPaired(this, connectionContext.newAttempt(), networkServiceTracker, PreviousConnectionError.FAILED_TO_CONNECT)
        }
    }

    override fun onEnter() {
        // Unpairing is watched from entry, so the state falls back to not-paired even while the
        // open is still pending.
        clientPairingManager.detectUnpairingIn(scope) {
            stateMachine.transitToNotPaired(this, null)
        }
        scope.launch {
            openConnection()
        }
    }

    override fun onLeave() {
    }
}

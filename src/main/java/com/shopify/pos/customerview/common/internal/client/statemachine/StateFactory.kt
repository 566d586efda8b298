/*
 * Contract for building every state of the client connection state machine, with one builder per
 * state plus one for the error returned when a transition is not allowed from the current state.
 * Each builder takes the coroutine scope the state lives in and the state machine it reports
 * transitions to. The remaining parameters carry what that state needs, such as pairing
 * parameters, a connection context, a network client or an open connection.
 */
package com.shopify.pos.customerview.common.internal.client.statemachine

import com.shopify.pos.customerview.common.client.PairingParams
import com.shopify.pos.customerview.common.client.statemachine.ConnectionContext
import com.shopify.pos.customerview.common.client.statemachine.PreviousConnectionError
import com.shopify.pos.customerview.common.client.statemachine.State
import com.shopify.pos.customerview.common.client.statemachine.StateTransitionResult
import com.shopify.pos.customerview.common.common.Message
import com.shopify.pos.customerview.common.internal.client.CustomerViewConnection
import com.shopify.pos.customerview.common.internal.client.NetworkClient
import com.shopify.pos.customerview.common.internal.client.NetworkServiceTracker

import kotlinx.coroutines.CoroutineScope

internal interface StateFactory {
    /**
     * Generic in the target state type, so a single error can stand in for any expected transition
     * result.
     */
    fun <S : State> illegalStateTransition(
        currentState: State,
    ): StateTransitionResult.Error<S>

    fun uninitialized(
        scope: CoroutineScope,
        stateMachine: StateMachine
    ): State.Uninitialized

    fun notPaired(
        scope: CoroutineScope,
        stateMachine: StateMachine,
        reason: String?
    ): State.NotPaired

    fun pairing(
        scope: CoroutineScope,
        stateMachine: StateMachine,
        pairingParams: PairingParams
    ): State.Pairing

    /**
     * Passing no tracker is allowed: PairedStateImpl then builds its own on entry, provided
     * auto-connect is on and a service identifier is stored.
     */
    fun paired(
        scope: CoroutineScope,
        stateMachine: StateMachine,
        connectionContext: ConnectionContext,
        networkServiceTracker: NetworkServiceTracker? = null,
        previousConnectionError: PreviousConnectionError?,
        didGetDisconnected: Boolean,
    ): State.Paired

    /**
     * Takes a separate connectScope alongside scope, and an optional tracker so service discovery
     * can carry over from the paired state.
     */
    fun connecting(
        scope: CoroutineScope,
        stateMachine: StateMachine,
        client: NetworkClient,
        tracker: NetworkServiceTracker? = null,
        context: ConnectionContext,
        connectScope: CoroutineScope,
    ): State.Connecting

    /**
     * autoConnectRetryCount carries the attempt count forward into the connected state.
     */
    fun connected(
        scope: CoroutineScope,
        stateMachine: StateMachine,
        connection: CustomerViewConnection<Message.Client, NetworkClient.Event>,
        hasDisconnectSignal: Boolean,
        autoConnectRetryCount: Int,
    ): State.Connected
}

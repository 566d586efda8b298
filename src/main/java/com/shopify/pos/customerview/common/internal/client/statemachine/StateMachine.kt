/*
 * Declares the transitions a client state can request: each transitTo function takes the
 * requesting state plus the data its target needs, and suspends until it returns a result typed by
 * the target state. The current state is exposed through stateFlow.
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

import kotlinx.coroutines.flow.StateFlow

internal interface StateMachine {
    val stateFlow: StateFlow<State>

    /**
     * F only has to be a State, so any state can request this transition, and the result holds
     * some State.Pairing subtype.
     */
    suspend fun <F : State> transitToPairing(
            state: F,
            pairingParams: PairingParams
    ): StateTransitionResult<out State.Pairing>

    suspend fun <F : State> transitToNotPaired(
            state: F,
            text: String?,
    ): StateTransitionResult<out State.NotPaired>

    /**
     * Unlike tracker, previousError has no default, so callers must pass it explicitly, even when
     * it is null.
     */
    suspend fun <F : State> transitToPaired(
            state: F,
            connectionContext: ConnectionContext,
            tracker: NetworkServiceTracker? = null,
            previousError: PreviousConnectionError?,
    ): StateTransitionResult<out State.Paired>

    suspend fun <F : State> transitToConnecting(
            state: F,
            networkClient: NetworkClient,
            connectionContext: ConnectionContext,
            tracker: NetworkServiceTracker? = null,
    ): StateTransitionResult<out State.Connecting>

    suspend fun <F : State> transitToConnected(
            state: F,
            connecting: CustomerViewConnection<Message.Client, NetworkClient.Event>,
            isNewConnection: Boolean,
            attemptNumber: Int
    ): StateTransitionResult<out State.Connected>

    /**
     * Takes no current state, unlike the factory method of the same name, which needs one to build
     * the Error.
     */
    fun <S : State> illegalStateTransition(): StateTransitionResult.Error<S>
}

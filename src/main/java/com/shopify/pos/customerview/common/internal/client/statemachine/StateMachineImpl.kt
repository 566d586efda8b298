/*
 * Runs the customer-view client's connection lifecycle as a chain of State objects, each built by
 * the StateFactory with a child scope opened on the machine scope. Each transitTo method builds
 * its target state and hands a from/to pair to performStateTransition. That method sends the pair
 * to a single actor coroutine and suspends until the actor completes it. The actor runs the old
 * state's onLeave, cancels its scope, publishes the new state on stateFlow, runs the new state's
 * onEnter, and only then reports success.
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
import com.shopify.pos.customerview.common.internal.util.openChild

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

internal class StateMachineImpl(
    private val stateMachineScope: CoroutineScope,
    private val stateFactory: StateFactory
) : StateMachine {
    private val _stateFlow: MutableStateFlow<State>
    override val stateFlow: StateFlow<State>

    internal val transitionProcessor: SendChannel<StateTransition<*, *>>

    init {
        // The starting state is created before the actor exists and never passes through it, so
        // its onEnter is launched separately at the end of init.
        val startingState = stateFactory.uninitialized(stateMachineScope.openChild(), this)
        _stateFlow = MutableStateFlow(startingState)
        stateFlow = _stateFlow

        // Transitions are processed one at a time; a transition only applies if its
        // source state is still the current state.
        transitionProcessor = stateMachineScope.actor {
            for (transition in channel) {
                // The check uses equality against the live value. For example, a transition built
                // from a Pairing state fails once another caller has already moved the machine to
                // NotPaired, and its caller receives that current state through error.
                if (_stateFlow.value == transition.from) {
                    Timber.d("$transition (Success)")
                    // onLeave runs in the leaving state's own context before that scope is
                    // cancelled, so anything it launches there is cancelled along with it.
                    withContext(transition.from.scope.coroutineContext) {
                        transition.from.onLeave()
                    }
                    transition.from.scope.cancel()

                    // The new state is visible to stateFlow collectors before its onEnter has run
                    // or finished.
                    _stateFlow.emit(transition.to)
                    withContext(transition.to.scope.coroutineContext) {
                        transition.to.onEnter()
                    }

                    // Success is signalled only after onEnter returns, so the caller's await
                    // resumes after the new state has fully entered.
                    transition.success()
                } else {
                    Timber.d("$transition (Error — @ ${_stateFlow.value})")
                    transition.error(_stateFlow.value)
                }
            }
        }

        startingState.scope.launch {
            startingState.onEnter()
        }
    }

    private suspend fun <F : State, T : State> performStateTransition(
        from: F,
        to: T
    ): StateTransitionResult<T> = withContext(stateMachineScope.coroutineContext) {
        val transition = StateTransition(from, to)
        transitionProcessor.send(transition)
        // The actor handles transitions with wildcard types, so the result is cast back to the
        // target type T that this call supplied.
        @Suppress("UNCHECKED_CAST")
        transition.await() as StateTransitionResult<T>
    }

    /**
     * Builds an Error result naming the current state without queueing any transition.
     */
    override fun <S : State> illegalStateTransition(): StateTransitionResult.Error<S> {
        return stateFactory.illegalStateTransition(currentState = stateFlow.value)
    }

    /**
     * The target state and its child scope are created before the actor checks whether the given
     * source state is still current.
     */
    override suspend fun <F : State> transitToNotPaired(
        state: F,
        errorMessage: String?
    ): StateTransitionResult<State.NotPaired> {
        val notPaired = stateFactory.notPaired(stateMachineScope.openChild(), this, errorMessage)
        return performStateTransition(state, notPaired)
    }

    override suspend fun <F : State> transitToPairing(
        state: F,
        pairingParams: PairingParams
    ): StateTransitionResult<State.Pairing> {
        val pairing = stateFactory.pairing(stateMachineScope.openChild(), this, pairingParams)
        return performStateTransition(state, pairing)
    }

    override suspend fun <F : State> transitToConnecting(
        state: F,
        networkClient: NetworkClient,
        connectionContext: ConnectionContext,
        previousNetworkServiceTracker: NetworkServiceTracker?
    ): StateTransitionResult<State.Connecting> {
        // Besides its child scope, Connecting receives a separate new scope on Dispatchers.IO.
        // That scope has its own Job and is not a child of the machine scope.
        val connecting = stateFactory.connecting(
            stateMachineScope.openChild(),
            this,
            networkClient,
            previousNetworkServiceTracker,
            connectionContext,
            CoroutineScope(Dispatchers.IO)
        )
        return performStateTransition(state, connecting)
    }

    override suspend fun <F : State> transitToPaired(
        state: F,
        connectionContext: ConnectionContext,
        networkServiceTracker: NetworkServiceTracker?,
        previousConnectionError: PreviousConnectionError?
    ): StateTransitionResult<State.Paired> {
        // The final argument records whether this transition starts from State.Connected.
        val paired =
            stateFactory.paired(
                stateMachineScope.openChild(),
                this,
                connectionContext,
                networkServiceTracker,
                previousConnectionError,
                state is State.Connected
            )
        return performStateTransition(state, paired)
    }

    override suspend fun <F : State> transitToConnected(
        state: F,
        connection: CustomerViewConnection<Message.Client, NetworkClient.Event>,
        isFirstConnection: Boolean,
        connectionAttemptCount: Int
    ): StateTransitionResult<State.Connected> {
        val connected = stateFactory.connected(
            stateMachineScope.openChild(),
            this,
            connection,
            isFirstConnection,
            connectionAttemptCount
        )
        return performStateTransition(state, connected)
    }
}

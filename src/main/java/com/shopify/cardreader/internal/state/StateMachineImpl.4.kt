package com.shopify.cardreader.internal.state

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.cancelAndJoin
import com.shopify.pos.kmmshared.coroutines.safeTrySend
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Every transition runs under one mutex, so checking the current state and replacing it happen as
 * one step, and transitions never interleave.
 */
@OptIn(ExperimentalTime::class)
internal class StateMachineImpl(
    private val stateFactory: StateFactory,
    private val stateChannel: BroadcastChannel<State>,
    private val stateScopeProducer: (parentScope: CoroutineScope) -> CoroutineScope,
) : StateMachine {

    private val stateTransitionMutex: Mutex = Mutex()

    /**
     * Parent scope from which the scope of each [ScopedState] is produced.
     */
    private val stateMachineScope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * The machine starts in Initial with its own scope. Its onEnter is never called and nothing is
     * broadcast for it.
     */
    private var currentState: ScopedState<out State> = ScopedState(State.Initial, stateScopeProducer(stateMachineScope))

    override suspend fun transitToConnecting(
        expectedState: State,
        reader: CardReader,
        useTimeout: Boolean,
        timeout: Long,
        unit: DurationUnit,
    ): StateTransitionResult<State.Connecting> {
        // The target is built before the lock is taken. If the expected-state check fails, it is
        // dropped without being entered.
        val targetState = stateFactory.connecting(this, reader, useTimeout, timeout, unit)
        // The transition runs in the machine's scope, not the caller's. It still finishes if the
        // caller, or the previous state's scope, is cancelled below.
        return stateMachineScope.async {
            stateTransitionMutex.withLock {
                val previousState: ScopedState<out State> = currentState
                // This compares with equals, so a different instance that is equal to the current
                // state also passes.
                val isEqualExpectedState: Boolean = previousState.state == expectedState

                if (!isEqualExpectedState) {
                    val logMessage = "${previousState.state.getClassName()} -> ${targetState.getClassName()} (error). " +
                        "Expected state to be in: ${expectedState.getClassName()}"

                    Logger.anomaly("StateMachine", logMessage)

                    return@async StateTransitionResult.Error(
                        exception = IllegalStateException("Failed to perform transition from: `${previousState.state::class.simpleName}` --> `${State.Connecting::class.simpleName}`"),
                        receiver = previousState.state,
                    )
                }

                // Update the state
                val scopedState = ScopedState(targetState, stateScopeProducer(stateMachineScope))
                // currentState is switched before the old scope is torn down, so work in that
                // scope sees the new state.
                currentState = scopedState

                // Loggers
                val logMessage = "${previousState.state.getClassName()} -> ${scopedState.state.getClassName()} (success)"

                Logger.info("StateMachine", logMessage)

                // Close the previous state's scope
                previousState.scope.cancelAndJoin()
                // Order matters: the old scope is cancelled and joined before onLeave, then
                // onEnter runs, and only then is the new state broadcast.
                previousState.state.onLeave()
                scopedState.onEnter()
                // A send that fails is only logged. The transition still returns Success.
                val isSuccess = stateChannel.safeTrySend(scopedState.state)
                Logger.info("StateMachine", "Successfully offered target state: ${scopedState.state} to channel: $isSuccess")

                // Return transition result
                StateTransitionResult.Success(scopedState.state)
            }
        }.await()
    }

    override suspend fun transitToConnected(
        expectedState: State,
        reader: CardReader,
    ): StateTransitionResult<State.Connected> {
        val targetState = stateFactory.connected(this, reader)
        return stateMachineScope.async {
            stateTransitionMutex.withLock {
                val previousState: ScopedState<out State> = currentState
                val isEqualExpectedState: Boolean = previousState.state == expectedState

                if (!isEqualExpectedState) {
                    val logMessage = "${previousState.state.getClassName()} -> ${targetState.getClassName()} (error). " +
                        "Expected state to be in: ${expectedState.getClassName()}"

                    Logger.anomaly("StateMachine", logMessage)

                    return@async StateTransitionResult.Error(
                        exception = IllegalStateException("Failed to perform transition from: `${previousState.state::class.simpleName}` --> `${State.Connected::class.simpleName}`"),
                        receiver = previousState.state,
                    )
                }

                // Update the state
                val scopedState = ScopedState(targetState, stateScopeProducer(stateMachineScope))
                // currentState is switched before the old scope is torn down, so work in that
                // scope sees the new state.
                currentState = scopedState

                // Loggers
                val logMessage = "${previousState.state.getClassName()} -> ${scopedState.state.getClassName()} (success)"

                Logger.info("StateMachine", logMessage)

                // Close the previous state's scope
                previousState.scope.cancelAndJoin()
                previousState.state.onLeave()
                scopedState.onEnter()
                val isSuccess = stateChannel.safeTrySend(scopedState.state)
                Logger.info("StateMachine", "Successfully offered target state: ${scopedState.state} to channel: $isSuccess")

                // Return transition result
                StateTransitionResult.Success(scopedState.state)
            }
        }.await()
    }
}

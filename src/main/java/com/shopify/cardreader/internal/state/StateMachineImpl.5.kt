package com.shopify.cardreader.internal.state

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.CardReaderConnectionError
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.cancelAndJoin
import com.shopify.pos.kmmshared.coroutines.safeTrySend
import com.shopify.pos.kmmshared.internal.bluetooth.BluetoothReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Owns the current state and moves between states one transition at a time. Each state gets its
 * own scope, derived from this machine's scope, which is cancelled when the state is left.
 */
internal class StateMachineImpl(
    private val stateFactory: StateFactory,
    private val stateChannel: BroadcastChannel<State>,
    private val bluetoothReceiver: BluetoothReceiver,
    private val stateScopeProducer: (CoroutineScope) -> CoroutineScope,
) : StateMachine {

    private val stateTransitionMutex = Mutex()
    private val stateMachineScope = CoroutineScope(Dispatchers.Default)
    private var currentState: ScopedState<*> = ScopedStates.disconnected(stateScopeProducer(stateMachineScope))

    override suspend fun transitToDisconnected(
        fromState: State,
        action: State.AutoConnect,
        connectionError: CardReaderConnectionError?,
    ): StateTransitionResult<State.Disconnected> {
        val target = stateFactory.disconnected(
            parent = this,
            cause = action,
            bluetoothReceiver = bluetoothReceiver,
            connectionError = connectionError,
        )
        // Runs in the machine's own scope, not the caller's, so a started transition finishes even
        // if the caller is cancelled, for example when it runs in the previous state's scope that
        // is cancelled below.
        return stateMachineScope.async {
            stateTransitionMutex.withLock {
                val previousState = currentState
                // Acts as a compare-and-set: a caller holding a stale state gets an Error carrying
                // the actual current state. The unused target is never entered.
                if (previousState.state != fromState) {
                    Logger.anomaly("StateMachine", "${getClassName(previousState.state)} -> ${getClassName(target)} (error). Expected state to be in: ${getClassName(fromState)}")
                    val message = "Failed to perform transition from: `${previousState.state::class.simpleName}` --> `${State.Disconnected::class.simpleName}`"
                    return@async StateTransitionResult.Error(
                        IllegalStateException(message),
                        previousState.state
                    )
                } else {
                    val nextState = ScopedState(target, stateScopeProducer(stateMachineScope))
                    currentState = nextState
                    Logger.info("StateMachine", "${getClassName(previousState.state)} -> ${getClassName(nextState.state)} (success)")
                    // The order matters: the old state's coroutines are stopped before its
                    // onLeave, and the new state is entered before it is published. Swapping steps
                    // would let old and new state work overlap.
                    previousState.scope.cancelAndJoin()
                    previousState.state.onLeave()
                    nextState.onEnter()
                    // A failed send is only logged and does not fail the transition.
                    val offered = stateChannel.safeTrySend(nextState.state)
                    Logger.info("StateMachine", "Successfully offered target state: ${nextState.state} to channel: $offered")
                }
                return@async StateTransitionResult.Success(target)
            }
        }.await()
    }

    override suspend fun transitToDisconnecting(
        fromState: State,
        reader: CardReader,
        action: State.AutoConnect,
        connectionError: CardReaderConnectionError?,
    ): StateTransitionResult<State.Disconnecting> {
        val target = stateFactory.disconnecting(
            parent = this,
            reader = reader,
            cause = action,
            connectionError = connectionError,
        )
        return stateMachineScope.async {
            stateTransitionMutex.withLock {
                val previousState = currentState
                if (previousState.state != fromState) {
                    Logger.anomaly("StateMachine", "${getClassName(previousState.state)} -> ${getClassName(target)} (error). Expected state to be in: ${getClassName(fromState)}")
                    val message = "Failed to perform transition from: `${previousState.state::class.simpleName}` --> `${State.Disconnecting::class.simpleName}`"
                    return@async StateTransitionResult.Error(
                        IllegalStateException(message),
                        previousState.state
                    )
                } else {
                    val nextState = ScopedState(target, stateScopeProducer(stateMachineScope))
                    currentState = nextState
                    Logger.info("StateMachine", "${getClassName(previousState.state)} -> ${getClassName(nextState.state)} (success)")
                    // Same order as in transitToDisconnected: cancel, leave, enter, then publish.
                    previousState.scope.cancelAndJoin()
                    previousState.state.onLeave()
                    nextState.onEnter()
                    val offered = stateChannel.safeTrySend(nextState.state)
                    Logger.info("StateMachine", "Successfully offered target state: ${nextState.state} to channel: $offered")
                }
                return@async StateTransitionResult.Success(target)
            }
        }.await()
    }

}

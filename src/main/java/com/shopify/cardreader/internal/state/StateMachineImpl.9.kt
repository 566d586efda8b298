package com.shopify.cardreader.internal.state

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.EntryMode
import com.shopify.cardreader.PreparePaymentFailureReason
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.PaymentSession
import com.shopify.cardreader.internal.cancelAndJoin
import com.shopify.pos.kmmshared.coroutines.safeTrySend
import com.shopify.pos.kmmshared.internal.bluetooth.BluetoothReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Moves between states one at a time. A transition happens only if the machine is still in the
 * caller's expected source state, and each state gets its own coroutine scope.
 */
internal class StateMachineImpl(
    private val stateChannel: BroadcastChannel<State>,
    private val bluetoothReceiver: BluetoothReceiver,
    private val stateFactory: StateFactory,
    private val stateMachineScope: CoroutineScope,
    private val stateScopeProducer: (CoroutineScope) -> CoroutineScope,
) : StateMachine {

    /**
     * Makes the source check and the state swap atomic, so two concurrent callers that expect the
     * same source cannot both succeed.
     */
    private val stateTransitionMutex = Mutex()

    /**
     * Must hold a state before the first transition, because reading an unset lateinit var throws.
     */
    private lateinit var currentState: ScopedState<*>

    override suspend fun transitToPreparePayment(
        source: State,
        cardReader: CardReader,
        paymentSession: PaymentSession,
        entryModes: Set<EntryMode>,
        failureReason: PreparePaymentFailureReason?,
    ): StateTransitionResult<State.PreparePayment> {
        // Built outside the lock, so the target is created even when the transition is then
        // rejected.
        val targetState = stateFactory.preparePayment(
            stateMachine = this,
            cardReader = cardReader,
            paymentSession = paymentSession,
            entryModes = entryModes,
            failureReason = failureReason,
        )
        // The transition runs in stateMachineScope, not the caller's scope. A caller running
        // inside the old state's scope is then not cancelled by cancelAndJoin below partway
        // through the swap.
        return stateMachineScope.async {
            stateTransitionMutex.withLock {
                // Only transition when the machine is still in the expected source state
                if (currentState.state != source) {
                    Logger.anomaly(
                        TAG,
                        "${currentState.state.getClassName()} -> ${targetState.getClassName()} (error). Expected state to be in: ${source.getClassName()}"
                    )
                    // On rejection, currentState, scopes and the channel are left untouched.
                    return@async StateTransitionResult.Error(
                        cause = IllegalStateException(
                            "Failed to perform transition from: " +
                                    "`${currentState.state::class.simpleName}` --> `${State.PreparePayment::class.simpleName}`"
                        ),
                        fromState = currentState.state,
                    )
                }

                val prevState = currentState
                val nextState = ScopedState(
                    state = targetState,
                    scope = stateScopeProducer(stateMachineScope),
                )
                currentState = nextState
                Logger.info(
                    TAG,
                    "${prevState.state.getClassName()} -> ${nextState.state.getClassName()} (success)"
                )
                // The old state's coroutines are cancelled and joined before onLeave, so none of
                // them are still running during or after it.
                prevState.scope.cancelAndJoin()
                prevState.state.apply {
                    onLeave()
                }
                onEnter(targetState = nextState)
                // Sent only after onEnter, so subscribers never see a state that has not been
                // entered. A failed send is only logged and the transition still succeeds.
                val result = stateChannel.safeTrySend(nextState.state)
                Logger.info(
                    TAG,
                    "Successfully offered target state: ${nextState.state} to channel: $result"
                )
                (StateTransitionResult.Success(
                    nextState.state as State.PreparePayment
                ) as StateTransitionResult<State.PreparePayment>)
            }
        }.await()
    }

    /**
     * Follows the same check and ordering as transitToPreparePayment.
     */
    override suspend fun transitToReady(
        source: State,
        cardReader: CardReader,
    ): StateTransitionResult<State.Ready> {
        val targetState = stateFactory.ready(
            stateMachine = this,
            bluetoothReceiver = bluetoothReceiver,
            cardReader = cardReader,
        )
        return stateMachineScope.async {
            stateTransitionMutex.withLock {
                // Only transition when the machine is still in the expected source state
                if (currentState.state != source) {
                    Logger.anomaly(
                        TAG,
                        "${currentState.state.getClassName()} -> ${targetState.getClassName()} (error). Expected state to be in: ${source.getClassName()}"
                    )
                    return@async StateTransitionResult.Error(
                        cause = IllegalStateException(
                            "Failed to perform transition from: " +
                                    "`${currentState.state::class.simpleName}` --> `${State.Ready::class.simpleName}`"
                        ),
                        fromState = currentState.state,
                    )
                }

                val prevState = currentState
                val nextState = ScopedState(
                    state = targetState,
                    scope = stateScopeProducer(stateMachineScope),
                )
                currentState = nextState
                Logger.info(
                    TAG,
                    "${prevState.state.getClassName()} -> ${nextState.state.getClassName()} (success)"
                )
                prevState.scope.cancelAndJoin()
                prevState.state.apply {
                    onLeave()
                }
                onEnter(targetState = nextState)
                val result = stateChannel.safeTrySend(nextState.state)
                Logger.info(
                    TAG,
                    "Successfully offered target state: ${nextState.state} to channel: $result"
                )
                (StateTransitionResult.Success(
                    nextState.state as State.Ready
                ) as StateTransitionResult<State.Ready>)
            }
        }.await()
    }

    companion object {
        private const val TAG = "StateMachine"
    }
}

package com.shopify.cardreader.internal.state

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.OtaUpdateBatch
import com.shopify.cardreader.internal.PaymentSession
import com.shopify.cardreader.internal.cancelAndJoin
import com.shopify.pos.kmmshared.coroutines.safeTrySend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class StateMachineImpl(
    private val stateFactory: StateFactory,
    private val stateChannel: BroadcastChannel<State>,
    private val stateScopeProducer: (CoroutineScope) -> CoroutineScope,
    private val stateTransitionMutex: Mutex,
    private val stateMachineScope: CoroutineScope,
    currentState: ScopedState<*>
) : StateMachine {

    /**
     * Only replaced inside transitTo while holding stateTransitionMutex.
     */
    private var currentState: ScopedState<*> = currentState

    override suspend fun transitToOtaUpdate(
        currentState: State,
        cardReader: CardReader,
        updateBatch: OtaUpdateBatch,
        onSuccess: (suspend (State) -> StateTransitionResult<State>)?,
    ): StateTransitionResult<State.OtaUpdate> {
        val targetState = stateFactory.otaUpdate(
            stateMachine = this,
            cardReader = cardReader,
            updateBatch = updateBatch,
            onSuccess = onSuccess
        )

        // Here currentState is the parameter, not the field, so the transition fails if the
        // machine has already moved on.
        return currentState.transitTo(targetState)
    }

    override suspend fun transitToPaymentApproved(
        currentState: State,
        cardReader: CardReader,
        paymentSession: PaymentSession
    ): StateTransitionResult<State.PaymentProcessed> {
        val targetState = stateFactory.paymentApproved(
            stateMachine = this,
            cardReader = cardReader,
            paymentSession = paymentSession
        )

        return currentState.transitTo(targetState)
    }

    // Moves from the receiver state to the given state under the transition lock; fails
    // without changing anything when the machine is not in the receiver state.
    private suspend inline fun <reified T : State> State.transitTo(state: T): StateTransitionResult<T> =
        stateMachineScope.async {
            // Run in stateMachineScope so that a caller inside the old state's scope does not
            // cancel its own transition at cancelAndJoin.
            stateTransitionMutex.withLock {
                val oldScopedState = currentState
                // States are compared with equals, not identity.
                if (oldScopedState.state != this@transitTo) {
                    Logger.anomaly(
                        "StateMachine",
                        "${oldScopedState.state.className} -> ${state.className} (error). " +
                                "Expected state to be in: ${this@transitTo.className}"
                    )
                    val actualState = oldScopedState.state
                    val throwable = IllegalStateException(
                        "Failed to perform transition from: `${actualState::class.simpleName}` --> " +
                                "`${T::class.simpleName}`"
                    )
                    // Returns the actual state so the caller can recover without a second lookup.
                    StateTransitionResult.Error(throwable, actualState)
                } else {
                    val newScopedState = ScopedState(state, stateScopeProducer(stateMachineScope))
                    // Swapped before teardown, so once the lock is released no one sees the old
                    // state.
                    currentState = newScopedState
                    Logger.info(
                        "StateMachine",
                        "${oldScopedState.state.className} -> ${newScopedState.state.className} (success)"
                    )
                    // The old state's coroutines must finish before onLeave, so its cleanup never
                    // races its own work.
                    oldScopedState.scope.cancelAndJoin()
                    oldScopedState.state.onLeave()
                    // Entered before publishing, so subscribers only see a state that is ready.
                    newScopedState.onEnter()
                    // The send result is only logged; the transition succeeds either way.
                    val offered = stateChannel.safeTrySend(newScopedState.state)
                    Logger.info(
                        "StateMachine",
                        "Successfully offered target state: ${newScopedState.state} to channel: $offered"
                    )
                    StateTransitionResult.Success(newScopedState.state)
                }
            }
        }.await()
}

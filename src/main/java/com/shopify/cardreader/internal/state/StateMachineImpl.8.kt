package com.shopify.cardreader.internal.state

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.PaymentCancellationReason
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.CardData
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.PaymentSession
import com.shopify.cardreader.internal.cancelAndJoin
import com.shopify.pos.kmmshared.coroutines.safeTrySend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class StateMachineImpl(
    private val stateFactory: StateFactory,
    private val stateChannel: BroadcastChannel<State>,
    private val stateScopeProducer: (CoroutineScope) -> CoroutineScope
) : StateMachine {

    companion object {
        private const val TAG = "StateMachine"
    }

    private val stateTransitionMutex = Mutex()

    /**
     * SupervisorJob keeps one failing child from cancelling the machine scope.
     */
    private val stateMachineScope: CoroutineScope = CoroutineScope(SupervisorJob())

    private var currentState: ScopedState<*> = ScopedState(
        stateFactory.idle(), stateScopeProducer(stateMachineScope)
    )

    override suspend fun transitToPaymentCancelled(
        state: State,
        reader: CardReader,
        session: PaymentSession,
        reason: PaymentCancellationReason
    ): StateTransitionResult<State.PaymentProcessed> = performTransition(expectedState = state) {
        // `this` is the state machine itself, not a receiver of the lambda.
        stateFactory.paymentCancelled(this, reader, session, reason)
    }

    private suspend fun performTransition(
        expectedState: State,
        producer: () -> State.PaymentProcessed
    ): StateTransitionResult<State.PaymentProcessed> {

        // Built before the lock, so a state is created even when the expected-state check later
        // rejects it.
        val targetState = producer()

        // Runs in the machine's own scope, so cancelling the caller abandons only the await and
        // the transition still completes as a unit.
        return stateMachineScope.async {
            stateTransitionMutex.withLock {

                val previousScopedState = currentState

                // On mismatch nothing changes and nothing is broadcast; the caller gets the actual
                // current state.
                if (previousScopedState.state != expectedState) {
                    Logger.anomaly(
                        TAG,
                        "${previousScopedState.state.className} -> ${targetState.className} (error). " +
                            "Expected state to be in: ${expectedState.className}"
                    )
                    val current = previousScopedState.state
                    return@withLock StateTransitionResult.Error(
                        IllegalStateException("Failed to perform transition from: `${current::class.simpleName}` --> `${State.PaymentProcessed::class.simpleName}`"),
                        current
                    )
                }

                val newScopedState = ScopedState(targetState, stateScopeProducer(stateMachineScope))
                currentState = newScopedState

                Logger.info(
                    TAG,
                    "${previousScopedState.state.className} -> ${newScopedState.state.className} (success)"
                )

                // Allow previous state to clean up before entering new state
                previousScopedState.scope.cancelAndJoin()
                // The old scope's coroutines have finished before onLeave runs, and onEnter
                // follows, so subscribers only receive a state that has been entered.
                previousScopedState.state.onLeave()
                newScopedState.onEnter()

                // The send result is only logged; the transition counts as successful either way.
                val offered = stateChannel.safeTrySend(newScopedState.state)
                Logger.info(
                    TAG,
                    "Successfully offered target state: ${newScopedState.state} to channel: $offered"
                )

                return@withLock StateTransitionResult.Success(newScopedState.state)
            }
        }.await()
    }

    override suspend fun transitToPaymentDeclined(
        state: State,
        reader: CardReader,
        data: CardData?,
        session: PaymentSession,
        reason: State.PaymentProcessed.Status.Declined.Reason
    ): StateTransitionResult<State.PaymentProcessed> = performTransition(expectedState = state) {
        stateFactory.paymentDeclined(this, reader, data, session, reason)
    }
}

package com.shopify.cardreader.internal.state

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.CardRejectionReason
import com.shopify.cardreader.EntryMode
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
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

// State machine whose transitions run under the state transition mutex and
// are only applied when the current state is the expected one.
internal class StateMachineImpl(
    private val stateFactory: StateFactory,
    override val stateChannel: BroadcastChannel<State>,

    private val stateScopeProducer: (CoroutineScope) -> CoroutineScope,

    ) : StateMachine {


    /**
     * Serializes every transition, including the check against fromState. The Mutex isn't
     * reentrant, so onLeave or onEnter, which run under it, must not await another transition.
     */
    private val stateTransitionMutex = Mutex()

    /**
     * SupervisorJob keeps a failed state scope or transition from cancelling this scope and every
     * later transition.
     */
    private val stateMachineScope = CoroutineScope(SupervisorJob())
        .logIfCancelled("StateMachine")

    /**
     * The machine starts in Idle with its own state scope and enters it during construction.
     */
    private var currentState: ScopedState<*> = stateFactory.createIdle()
        .let { ScopedState(it, stateScopeProducer.invoke(stateMachineScope)) }
        .also { onEnter(it) }

    override suspend fun transitToAwaitCard(
        fromState: State,
        cardReader: CardReader,
        paymentSession: PaymentSession,
        reason: CardRejectionReason?,
        supportedEntryModes: Set<EntryMode>,
    ): StateTransitionResult<State.AwaitCard> {
        // Built before taking the lock, so it is created even when the transition is then
        // rejected.
        val targetState = stateFactory.awaitCard(
            stateMachine = this,
            cardReader = cardReader,
            rejectionReason = reason,
            paymentSession = paymentSession,
            supportedEntryModes = supportedEntryModes,
        )

        // Runs in the machine's scope, not the caller's. The caller may live in the old state's
        // scope, which is cancelled below, and that must not stop the transition halfway.
        return stateMachineScope.async {
            stateTransitionMutex.withLock {
                val currentScopedState = currentState
                // A stale fromState changes nothing and returns Error holding the actual current
                // state.
                if (currentScopedState.state != fromState) {
                    Logger.anomaly(
                        "StateMachine",
                        "${currentScopedState.state.getClassName()} -> ${targetState.getClassName()} (error). Expected state to be in: ${fromState.getClassName()}",
                    )
                    return@async StateTransitionResult.Error(
                        cause = IllegalStateException("Failed to perform transition from: `${currentScopedState.state::class.simpleName}` --> `${State.AwaitCard::class.simpleName}`"),
                        state = currentScopedState.state,
                    )
                }
                val targetScopedState =
                    ScopedState(targetState, stateScopeProducer(stateMachineScope))
                // Switched before teardown, so any later transition is checked against the new
                // state.
                currentState = targetScopedState

                Logger.info(
                    tag = "StateMachine",
                    message = "${currentScopedState.state.getClassName()} -> ${targetScopedState.state.getClassName()} (success)",
                )

                // The old state's coroutines finish before its onLeave and before the new state's
                // onEnter, so the two states never run side by side.
                currentScopedState.scope.cancelAndJoin()
                currentScopedState.state.onLeave()
                onEnter(targetScopedState)
                // A send that isn't accepted is only logged and doesn't fail the transition.
                val isOffered = stateChannel.safeTrySend(targetScopedState.state)
                Logger.info(
                    tag = "StateMachine",
                    message = "Successfully offered target state: ${targetScopedState.state} to channel: $isOffered",
                )
                StateTransitionResult.Success(targetScopedState.state)
            }
        }.await()
    }

    override suspend fun transitToAwaitCardRemoval(
        fromState: State,
        reason: CardRejectionReason?,
        cardReader: CardReader,
        cancel: suspend (State) -> StateTransitionResult<State>,
    ): StateTransitionResult<State.AwaitCardRemoval> {
        val targetState = stateFactory.awaitCardRemoval(
            rejectionReason = reason,
            cardReader = cardReader,
            cancel = cancel,
        )

        return stateMachineScope.async {
            stateTransitionMutex.withLock {
                val currentScopedState = currentState
                if (currentScopedState.state != fromState) {
                    Logger.anomaly(
                        "StateMachine",
                        "${currentScopedState.state.getClassName()} -> ${targetState.getClassName()} (error). Expected state to be in: ${fromState.getClassName()}",
                    )
                    return@async StateTransitionResult.Error(
                        cause = IllegalStateException("Failed to perform transition from: `${currentScopedState.state::class.simpleName}` --> `${State.AwaitCardRemoval::class.simpleName}`"),
                        state = currentScopedState.state,
                    )
                }
                val targetScopedState =
                    ScopedState(targetState, stateScopeProducer(stateMachineScope))
                currentState = targetScopedState

                Logger.info(
                    tag = "StateMachine",
                    message = "${currentScopedState.state.getClassName()} -> ${targetScopedState.state.getClassName()} (success)",
                )

                currentScopedState.scope.cancelAndJoin()
                currentScopedState.state.onLeave()
                onEnter(targetScopedState)
                val isOffered = stateChannel.safeTrySend(targetScopedState.state)
                Logger.info(
                    tag = "StateMachine",
                    message = "Successfully offered target state: ${targetScopedState.state} to channel: $isOffered",
                )
                StateTransitionResult.Success(targetScopedState.state)
            }
        }.await()
    }

}

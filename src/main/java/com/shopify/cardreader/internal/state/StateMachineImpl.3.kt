package com.shopify.cardreader.internal.state

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.EntryMode
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.CardData
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.PaymentSession
import com.shopify.cardreader.internal.cancelAndJoin
import com.shopify.pos.kmmshared.coroutines.safeTrySend
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.reflect.KClass

internal class StateMachineImpl (
    private val stateFactory: StateFactory,
    private val stateChannel: BroadcastChannel<State>,
    parentCoroutineJob: Job,
    stateTransitionDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : StateMachine {

    /**
     * Each state gets its own child Job under the machine's SupervisorJob, so cancelling one
     * state's scope leaves the machine and later states running. Uncaught exceptions from that
     * scope are logged rather than propagated.
     */
    private val stateScopeProducer: (CoroutineScope) -> CoroutineScope = { parentScope ->
        parentScope + Job(parent = parentScope.coroutineContext[Job]) + CoroutineExceptionHandler { _, throwable ->
            Logger.error("StateManager", "Unhandled exception inside activeState CoroutineScope: $throwable")
        }
    }

    private val stateTransitionMutex = Mutex()
    private val stateMachineScope: CoroutineScope = CoroutineScope(SupervisorJob(parentCoroutineJob) + stateTransitionDispatcher)
    private var currentState: ScopedState<*> = ScopedState(InternalState.initial, stateScopeProducer(stateMachineScope))

    override suspend fun transitToCapture(state: State, data: CardData, session: PaymentSession, reader: CardReader): StateTransitionResult<State.EmvCapture> {
        val target = stateFactory.capture(stateMachine = this, reader, data, session)
        // The target is built before the expected-state check, so a failed transition discards it
        // without onEnter. Running under stateMachineScope puts the transition on
        // stateTransitionDispatcher, and cancelling the caller does not cancel it.
        return stateMachineScope.async { transitTo(state, target, State.EmvCapture::class) }.await()
    }

    override suspend fun transitToCheckCard(
        state: State,
        session: PaymentSession,
        reader: CardReader,
        entryModes: Set<EntryMode>,
        manualEntry: Boolean
    ): StateTransitionResult<State.CheckCard> {
        val target = stateFactory.checkCard(stateMachine = this, reader, session, entryModes, manualEntry)
        return stateMachineScope.async { transitTo(state, target, State.CheckCard::class) }.await()
    }

    private suspend fun <T : State> transitTo(
        expected: State,
        target: T,
        targetType: KClass<out State>
    ): StateTransitionResult<T> {
        // Holding the lock makes the check and the swap atomic, so two transitions cannot both
        // pass the same expected state.
        return stateTransitionMutex.withLock {
            val oldState = currentState
            // Uses equality, not type. On mismatch nothing changes and the current state is
            // returned.
            if (oldState.state != expected) {
                Logger.anomaly("StateMachine", "${oldState.state.className} -> ${target.className} (error). Expected state to be in: ${expected.className}")
                return StateTransitionResult.Error(
                    error = IllegalStateException("Failed to perform transition from: `${oldState.state::class.simpleName}` --> `${targetType.simpleName}`"),
                    state = oldState.state,
                )
            }

            currentState = ScopedState(target, stateScopeProducer(stateMachineScope))

            Logger.info("StateMachine", "${oldState.state.className} -> ${currentState.state.className} (success)")

            // Cancel the old state's scope and wait for it to finish
            oldState.scope.cancelAndJoin()

            // Notify the old state we've left
            oldState.state.onLeave()

            // Notify the new state we've entered
            onEnter(currentState)

            // The state is broadcast only after onEnter. The send result is only logged and never
            // fails the transition.
            val channelOfferResult = stateChannel.safeTrySend(currentState.state)
            Logger.info("StateMachine", "Successfully offered target state: ${currentState.state} to channel: $channelOfferResult")

            @Suppress("UNCHECKED_CAST")
            StateTransitionResult.Success(currentState.state as T)
        }
    }

}

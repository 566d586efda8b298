package com.shopify.cardreader.internal.state

import com.shopify.cardreader.CardReader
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
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class StateMachineImpl(
    coroutineContextProvider: CoroutineContextProvider,
    private val stateChannel: BroadcastChannel<State>,
    private val stateFactory: StateFactory,
) : StateMachine {

    /**
     * Each state gets its own SupervisorJob under the given scope. Cancelling or failing one
     * state's scope leaves the machine scope and other children running.
     */
    private val stateScopeProducer = { parentScope: CoroutineScope ->
        CoroutineScope(
            context = coroutineContextProvider.IO + SupervisorJob(parent = parentScope.coroutineContext.job)
        )
    }

    /**
     * This lock is shared by both transition methods, so check, swap, leave, enter and publish
     * happen as one step.
     */
    private val stateTransitionMutex = Mutex()

    private val stateMachineScope: CoroutineScope = CoroutineScope(coroutineContextProvider.IO + SupervisorJob())

    // Returns the state whose job hasn't been canceled
    private var currentState: ScopedState<*> = stateFactory.idle(this)

    override suspend fun transitToExternalProcessing(
        target: State,
        data: PaymentSession,
        deviceService: CardReader
    ): StateTransitionResult<State.ExternalProcessing> {
        // The target is built before the lock is taken. If the check fails, it is discarded
        // without onEnter being called.
        val targetState = stateFactory.externalProcessing(stateMachine = this, deviceService = deviceService, data = data)
        // The transition runs in stateMachineScope rather than the caller's scope. If the caller
        // belongs to the old state's scope, this keeps cancelAndJoin below from cancelling the
        // transition partway through.
        return stateMachineScope.async {
            stateTransitionMutex.withLock {
                val scopedState = currentState
                // A transition happens only when the current state equals the expected target.
                // Otherwise nothing changes and an Error carrying the actual state is returned.
                if (scopedState.state == target) {
                    currentState = ScopedState(
                        targetState,
                        stateScopeProducer.invoke(stateMachineScope)
                    )
                    Logger.info("StateMachine", "${scopedState.state.className} -> ${currentState.state.className} (success)")
                    // Cancel the scope of the state being left
                    scopedState.scope.cancelAndJoin()
                    // onLeave runs only after the old scope's coroutines have finished, and
                    // onEnter runs after that.
                    scopedState.state.onLeave()
                    currentState.onEnter()
                    // A failed send is only logged. The transition still counts as successful.
                    val isSuccessfullySent = stateChannel.safeTrySend(currentState.state)
                    Logger.info("StateMachine", "Successfully offered target state: ${currentState.state} to channel: $isSuccessfullySent")
                    StateTransitionResult.Success(currentState.state)
                } else {
                    Logger.anomaly("StateMachine", "${scopedState.state.className} -> ${targetState.className} (error). Expected state to be in: ${target.className}")
                    StateTransitionResult.Error(
                        IllegalStateException("Failed to perform transition from: `${scopedState.state::class.simpleName}` --> `${State.ExternalProcessing::class.simpleName}`"),
                        currentState = scopedState.state
                    )
                }
            }
        }.await()
    }

    override suspend fun transitToOfflineProcessing(
        target: State,
        deviceService: CardReader,
        cardData: CardData,
        data: PaymentSession
    ): StateTransitionResult<State.OfflineProcessing> {
        val targetState = stateFactory.offlineProcessing(this, deviceService, cardData, data)
        return stateMachineScope.async {
            stateTransitionMutex.withLock {
                val scopedState = currentState
                if (scopedState.state == target) {
                    currentState = ScopedState(
                        targetState,
                        stateScopeProducer.invoke(stateMachineScope)
                    )
                    Logger.info("StateMachine", "${scopedState.state.className} -> ${currentState.state.className} (success)")
                    // Cancel the scope of the state being left
                    scopedState.scope.cancelAndJoin()
                    scopedState.state.onLeave()
                    currentState.onEnter()
                    val isSuccessfullySent = stateChannel.safeTrySend(currentState.state)
                    Logger.info("StateMachine", "Successfully offered target state: ${currentState.state} to channel: $isSuccessfullySent")
                    StateTransitionResult.Success(currentState.state)
                } else {
                    Logger.anomaly("StateMachine", "${scopedState.state.className} -> ${targetState.className} (error). Expected state to be in: ${target.className}")
                    StateTransitionResult.Error(
                        IllegalStateException("Failed to perform transition from: `${scopedState.state::class.simpleName}` --> `${State.OfflineProcessing::class.simpleName}`"),
                        currentState = scopedState.state
                    )
                }
            }
        }.await()
    }
}

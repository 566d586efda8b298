package com.shopify.cardreader.internal.state

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.SDKDiscoveryMethod
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.CardData
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.PaymentSession
import com.shopify.cardreader.internal.cancelAndJoin
import com.shopify.pos.kmmshared.coroutines.safeTrySend
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// State transitions to sale and to scanning run under the transition mutex
// and swap the current scoped state.
internal class StateMachineImpl(
    private val stateFactory: StateFactory,
    private val stateChannel: BroadcastChannel<State>,
    private val stateScopeProducer: (CoroutineScope) -> CoroutineScope,
    private val stateTransitionMutex: Mutex,
    private val stateMachineScope: CoroutineScope,
    defaultState: SDKState,
): StateMachine {
    /**
     * The default state gets its own scope, like every later state, so the first transition can
     * cancel it.
     */
    private var currentState: ScopedState<*> = ScopedState(defaultState, stateScopeProducer(stateMachineScope))

    override suspend fun transitToSale(
        state: State,
        data: CardData,
        session: PaymentSession,
        reader: CardReader
    ): StateTransitionResult<State.Sale> {
        // The target is built before the lock and even when the transition is refused. On refusal
        // it only supplies the name for the anomaly log.
        val targetState = stateFactory.sale(this, reader, data, session)
        // The transition runs as a coroutine of stateMachineScope and the caller only awaits it.
        // If the caller is cancelled, the transition still completes. It also survives
        // cancelAndJoin of the old state's scope when the caller runs inside that scope.
        return stateMachineScope.async {
            stateTransitionMutex.withLock {
                // Proceeds only if the caller's expected state equals the current one. A stale
                // caller gets Error with the actual state and nothing changes.
                val currentScopedState = currentState.takeIf { it.state == state }

                if (currentScopedState == null) {
                    val previousStateName = currentState.state.className
                    val nextStateName = targetState.className
                    val exceptionMsg = "$previousStateName -> $nextStateName (error). " +
                            "Expected state to be in: ${state.className}"
                    Logger.anomaly("StateMachine", exceptionMsg)
                    val currentScopedState = currentState
                    return@async StateTransitionResult.Error(
                        cause = IllegalStateException(
                            "Failed to perform transition from: `${currentScopedState.state::class.simpleName}` --> `${State.Sale::class.simpleName}`"
                        ),
                        currentState = currentScopedState.state,
                    )
                }

                // currentState is swapped first, so onLeave and onEnter below already see the new
                // state. Each state gets a fresh scope from stateScopeProducer.
                currentState = ScopedState(
                    targetState,
                    stateScopeProducer(stateMachineScope)
                )
                Logger.info("StateMachine", "${currentScopedState.state.className} -> ${currentState.state.className} (success)")

                // Cancel the previous state's scope before leaving it.
                currentScopedState.scope.cancelAndJoin()

                // Order under the lock: old scope cancelled, old onLeave, new onEnter, then
                // broadcast. Listeners never see a state before it has been entered.
                currentScopedState.state.onLeave()
                onEnter(currentState)

                // The send result is only logged. Success is returned whatever it is.
                val sendResult = stateChannel.safeTrySend(currentState.state)
                Logger.info("StateMachine", "Successfully offered target state: ${currentState.state} to channel: $sendResult")

                StateTransitionResult.Success(currentState.state)
            }

        }.await()
    }

    override suspend fun transitToScanning(
        state: State,
        method: SDKDiscoveryMethod,
        timeout: Long,
        unit: DurationUnit
    ): StateTransitionResult<State.Scanning> {
        // Same steps as transitToSale, with a Scanning target.
        val targetState = stateFactory.scanning(this, method, timeout, unit)
        return stateMachineScope.async {
            stateTransitionMutex.withLock {
                val currentScopedState = currentState.takeIf { it.state == state }

                if (currentScopedState == null) {
                    val previousStateName = currentState.state.className
                    val nextStateName = targetState.className
                    val exceptionMsg = "$previousStateName -> $nextStateName (error). " +
                            "Expected state to be in: ${state.className}"
                    Logger.anomaly("StateMachine", exceptionMsg)
                    val currentScopedState = currentState
                    return@async StateTransitionResult.Error(
                        cause = IllegalStateException(
                            "Failed to perform transition from: `${currentScopedState.state::class.simpleName}` --> `${State.Scanning::class.simpleName}`"
                        ),
                        currentState = currentScopedState.state,
                    )
                }

                currentState = ScopedState(
                    targetState,
                    stateScopeProducer(stateMachineScope)
                )
                Logger.info("StateMachine", "${currentScopedState.state.className} -> ${currentState.state.className} (success)")

                // Cancel the previous state's scope before leaving it.
                currentScopedState.scope.cancelAndJoin()

                currentScopedState.state.onLeave()
                onEnter(currentState)

                val sendResult = stateChannel.safeTrySend(currentState.state)
                Logger.info("StateMachine", "Successfully offered target state: ${currentState.state} to channel: $sendResult")

                StateTransitionResult.Success(currentState.state)
            }

        }.await()
    }
}

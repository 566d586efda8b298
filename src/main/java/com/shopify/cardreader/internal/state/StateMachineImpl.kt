package com.shopify.cardreader.internal.state

import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.cancelAndJoin
import com.shopify.cardreader.internal.openChildCoroutineScope
import com.shopify.pos.kmmshared.coroutines.safeTrySend
import com.shopify.pos.kmmshared.internal.bluetooth.BluetoothReceiver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class StateMachineImpl private constructor(
    private val stateMachineJob: Job,
    private val stateFactory: StateFactory,
    private val stateChannel: BroadcastChannel<State>,
    private val bluetoothReceiver: BluetoothReceiver,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val stateScopeProducer: (CoroutineScope) -> CoroutineScope,
    private val autoConnectToAvailableReader: Boolean,
) : StateMachine {

    constructor(
        stateMachineJob: Job = Job(),
        stateFactory: StateFactory,
        bluetoothReceiver: BluetoothReceiver,
        coroutineDispatcher: CoroutineDispatcher,
        stateScopeProducer: (CoroutineScope) -> CoroutineScope = { scope ->
            scope.openChildCoroutineScope()
        },
        autoConnectToAvailableReader: Boolean,
    ) : this(
        stateMachineJob,
        stateFactory,
        BroadcastChannel(Channel.CONFLATED),
        bluetoothReceiver,
        coroutineDispatcher,
        stateScopeProducer,
        autoConnectToAvailableReader
    ) {
        // This body runs after all property initializers, so currentState is already set here.
        stateChannel.safeTrySend(currentState.state)
    }

    private val stateTransitionMutex: Mutex = Mutex()

    init {
        // Closing with the job's cause ends every subscriber's flow, rethrowing that cause when
        // the job failed.
        stateMachineJob.invokeOnCompletion {
            stateChannel.close(it)
        }
    }

    private val stateMachineScope = CoroutineScope(context = coroutineDispatcher + stateMachineJob)

    /**
     * This must stay below stateMachineScope and stateChannel, since initializers run in textual
     * order and this one uses both.
     */
    private var currentState: ScopedState<*> = ScopedState(
        state = stateFactory.disconnected(
            stateMachine = this,
            autoConnect = when (autoConnectToAvailableReader) {
                true -> State.AutoConnect.NextAvailable
                false -> State.AutoConnect.Disabled
            },
            receiver = bluetoothReceiver
        ),
        scope = stateMachineScope.openChildCoroutineScope()
    ).apply {
        stateChannel.safeTrySend(state)
        onEnter()
    }

    // The receiver is the state the machine is expected to be in before the transition.
    private suspend inline fun <reified T : State> State.transitTo(
        state: T,
    ): StateTransitionResult<out T> {
        // The transition runs in the machine's scope rather than the caller's. A caller running
        // inside the old state's scope can therefore be cancelled by cancelAndJoin below without
        // stopping the transition halfway.
        return stateMachineScope.async {
            stateTransitionMutex.withLock {
                val currentState = currentState

                val targetState = state

                // The expected-state check and the swap share one lock, so a caller holding a
                // stale state gets Error and nothing changes.
                if (currentState.state != this@transitTo) {
                    Logger.anomaly(
                        tag = "StateMachine",
                        message = "${currentState.state.className} -> ${targetState.className} (error). Expected state to be in: ${this@transitTo.className}"
                    )

                    StateTransitionResult.Error(
                        error = IllegalStateException(
                            "Failed to perform transition from: `${currentState.state::class.simpleName}` --> `${T::class.simpleName}`"
                        ),
                        state = currentState.state
                    )
                } else {
                    val nextState = ScopedState(
                        state = targetState,
                        scope = stateScopeProducer(stateMachineScope)
                    )

                    // The new state is published before teardown, so readers see it while the old
                    // state is still leaving.
                    this@StateMachineImpl.currentState = nextState

                    Logger.info(
                        tag = "StateMachine",
                        message = "${currentState.state.className} -> ${nextState.state.className} (success)"
                    )

                    // The old scope's coroutines are stopped and joined before onLeave and the
                    // next onEnter run.
                    currentState.scope.cancelAndJoin()
                    currentState.state.onLeave()
                    nextState.onEnter()

                    // The channel is conflated, so slow subscribers may skip intermediate states.
                    stateChannel.safeTrySend(nextState.state)
                        .let { result ->
                            Logger.info(
                                tag = "StateMachine",
                                message = "Successfully offered target state: ${nextState.state} to channel: $result"
                            )
                        }

                    StateTransitionResult.Success(
                        state = nextState.state
                    )
                }
            }
        }.await()
    }

    /**
     * A collector may receive the current state twice: once here and once from the subscription.
     */
    override fun asFlow(): Flow<State> =
        stateChannel.openSubscription()
            .consumeAsFlow()
            .onStart { emit(currentState.state) }
}

/*
 * Keeps the card reader's single current state and moves it between states such as Disconnected,
 * Connecting, Ready, payment and update states, publishing each successful change to subscribers.
 * Each transitTo method first asks StateFactory for the target state. Then, in an async block on
 * the machine's own scope and under one mutex, it checks that the machine is still in the state
 * the caller expected. On a mismatch it logs an anomaly and returns an Error carrying the actual
 * state. On a match it swaps currentState, cancels and joins the old state's coroutine scope,
 * calls the old state's onLeave, enters the new state in a fresh scope, and sends it on the
 * conflated broadcast channel that asFlow exposes.
 */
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
import com.shopify.cardreader.CardReader
import com.shopify.cardreader.CardRejectionReason
import com.shopify.cardreader.EntryMode
import com.shopify.cardreader.internal.PaymentSession
import kotlinx.coroutines.SupervisorJob
import com.shopify.cardreader.internal.CardData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import com.shopify.cardreader.CardReaderConnectionError
import kotlinx.coroutines.job
import com.shopify.cardreader.internal.OtaUpdateBatch
import com.shopify.cardreader.PaymentCancellationReason
import com.shopify.cardreader.PreparePaymentFailureReason
import com.shopify.cardreader.SDKDiscoveryMethod

/**
 * The primary constructor is private, so instances come from the secondary constructor, which
 * creates the conflated broadcast channel itself.
 */
internal class StateMachineImpl private constructor(
    private val stateMachineJob: Job,
    private val stateFactory: StateFactory,
    private val stateChannel: BroadcastChannel<State>,
    private val bluetoothReceiver: BluetoothReceiver,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val stateScopeProducer: (CoroutineScope) -> CoroutineScope,
    private val autoConnectToAvailableReader: Boolean,
) : StateMachine {

    /**
     * Kotlin runs the primary constructor, including every property initializer and the init
     * block, before this body, so currentState already holds the entered Disconnected state here.
     * Because the channel is CONFLATED, sending that same state again only replaces the one
     * buffered value. Late subscribers receive the latest state, and slow ones skip intermediate
     * states rather than queueing them.
     */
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
        stateChannel.safeTrySend(currentState.state)
    }

    /**
     * Serializes transitions: the compare-with-expected check and the swap of currentState must
     * happen as one step, otherwise two callers expecting the same state could both pass the check
     * and both replace it.
     */
    private val stateTransitionMutex: Mutex = Mutex()

    init {
        // When the machine's job finishes, normally or with a failure, the channel is closed with
        // that cause. Collectors of asFlow then complete normally on a null cause and see the
        // cause as an exception otherwise.
        stateMachineJob.invokeOnCompletion {
            stateChannel.close(it)
        }
    }

    /**
     * All transition bodies run here rather than in the caller's context; the job passed in is the
     * parent, so cancelling it stops transitions in progress.
     */
    private val stateMachineScope = CoroutineScope(context = coroutineDispatcher + stateMachineJob)

    /**
     * Must stay after stateMachineScope and stateTransitionMutex, because property initializers
     * run in declaration order and this one uses the scope and hands `this` to the factory. The
     * initial state gets its scope straight from openChildCoroutineScope rather than
     * stateScopeProducer, and is published and entered during construction.
     */
    private var currentState: ScopedState<*> = ScopedState(
        state = stateFactory.disconnected(
            stateMachine = this,
            autoConnect = when (autoConnectToAvailableReader) {
                // The constructor flag sets the initial auto-connect mode: true gives
                // NextAvailable, false gives Disabled; later Disconnected states take their mode
                // from the caller of transitToDisconnected.
                true -> State.AutoConnect.NextAvailable
                false -> State.AutoConnect.Disabled
            },
            bluetoothReceiver = bluetoothReceiver
        ),
        scope = stateMachineScope.openChildCoroutineScope()
    ).apply {
        // Published before onEnter, so a subscriber can see the initial state before its entry
        // work runs; the transition methods enter first and send afterwards.
        stateChannel.safeTrySend(state)
        onEnter()
    }


    /**
     * Each call opens its own subscription, so collectors are independent and cancelling one
     * collection cancels only its subscription. onStart emits the state read at collection time. A
     * conflated subscription also delivers the latest sent value on opening, so a new collector
     * can see the same state twice at the start.
     */
    override fun asFlow(): Flow<State> =
        stateChannel.openSubscription()
            .consumeAsFlow()
            .onStart { emit(currentState.state) }

    override suspend fun transitToAwaitCard(
        fromState: State,
        cardReader: CardReader,
        paymentSession: PaymentSession,
        reason: CardRejectionReason?,
        supportedEntryModes: Set<EntryMode>,
    ): StateTransitionResult<State.AwaitCard> {
        // The target is built before taking the lock, so the factory runs even when the transition
        // is then rejected; in that case the built state is dropped without onEnter ever being
        // called.
        val targetState = stateFactory.awaitCard(
            stateMachine = this,
            cardReader = cardReader,
            reason = reason,
            paymentSession = paymentSession,
            enabledEntryModes = supportedEntryModes,
        )

        // Running the body in the machine scope and awaiting it means the transition is not a
        // child of the caller. If the caller runs in the old state's scope, cancelAndJoin below
        // cancels the caller but not this block, so the swap, onLeave and onEnter still finish and
        // the caller's await ends with cancellation.
        return stateMachineScope.async {
            stateTransitionMutex.withLock {
                val currentScopedState = currentState
                // States are compared with equals, not identity, so an equal but distinct instance
                // also passes. A mismatch means another transition changed the state first, and
                // the caller receives the state that is actually current.
                if (currentScopedState.state != fromState) {
                    Logger.anomaly(
                        "StateMachine",
                        "${currentScopedState.state.getClassName()} -> ${targetState.getClassName()} (error). Expected state to be in: ${fromState.getClassName()}",
                    )
                    // return@async leaves the whole async block with the error, and withLock still
                    // releases the mutex on the way out.
                    return@async StateTransitionResult.Error(
                        error = IllegalStateException("Failed to perform transition from: `${currentScopedState.state::class.simpleName}` --> `${State.AwaitCard::class.simpleName}`"),
                        state = currentScopedState.state,
                    )
                }
                val targetScopedState =
                    ScopedState(targetState, stateScopeProducer(stateMachineScope))
                // currentState is swapped before the old state is torn down. Code reading the
                // state during teardown already sees the new one, and a transition the old state
                // attempts meanwhile waits for the lock and then fails the expected-state check.
                currentState = targetScopedState

                Logger.info(
                    tag = "StateMachine",
                    message = "${currentScopedState.state.getClassName()} -> ${targetScopedState.state.getClassName()} (success)",
                )

                // Waits until every coroutine in the old state's scope has finished, so none of
                // them still runs when onLeave executes or when the new state starts.
                currentScopedState.scope.cancelAndJoin()
                currentScopedState.state.onLeave()
                // onEnter(targetScopedState) is the top-level helper at the end of the file and
                // does the same as targetScopedState.onEnter() used in other methods.
                onEnter(targetScopedState)
                // The send result is only logged; a false value does not turn the transition into
                // an error.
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
        // Unlike most factory calls here, no stateMachine is passed; the caller-supplied cancel
        // transition is handed to the new state as nextTransition instead.
        val targetState = stateFactory.awaitCardRemoval(
            reason = reason,
            cardReader = cardReader,
            nextTransition = cancel,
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
                        error = IllegalStateException("Failed to perform transition from: `${currentScopedState.state::class.simpleName}` --> `${State.AwaitCardRemoval::class.simpleName}`"),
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


    override suspend fun transitToCapture(state: State, data: CardData, session: PaymentSession, reader: CardReader): StateTransitionResult<State.EmvCapture> {
        val target = stateFactory.capture(stateMachine = this, reader, data, session)
        // Delegates the check, swap and publish to transitTo; only the factory call differs
        // between this and transitToCheckCard.
        return stateMachineScope.async { transitTo(state, target, State.EmvCapture::class) }.await()
    }

    override suspend fun transitToCheckCard(
        state: State,
        session: PaymentSession,
        reader: CardReader,
        entryModes: Set<EntryMode>,
        manualEntry: Boolean
    ): StateTransitionResult<State.CheckCard> {
        // entryModes and manualEntry only shape the CheckCard state built by the factory; the
        // transition itself follows the shared path.
        val target = stateFactory.checkCard(stateMachine = this, reader, session, entryModes, manualEntry)
        return stateMachineScope.async { transitTo(state, target, State.CheckCard::class) }.await()
    }

    /**
     * Shared body of the capture and check-card transitions. The return inside withLock is a
     * non-local return from transitTo, allowed because withLock is inline, and the mutex is still
     * released. targetType only names the target in the error message.
     */
    private suspend fun <T : State> transitTo(
        expected: State,
        target: T,
        targetType: KClass<out State>
    ): StateTransitionResult<T> {
        return stateTransitionMutex.withLock {
            val oldState = currentState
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

            val channelOfferResult = stateChannel.safeTrySend(currentState.state)
            Logger.info("StateMachine", "Successfully offered target state: ${currentState.state} to channel: $channelOfferResult")

            // The cast holds because currentState was set to target, of type T, just above and
            // only changes under this lock.
            @Suppress("UNCHECKED_CAST")
            StateTransitionResult.Success(currentState.state as T)
        }
    }


    override suspend fun transitToConnecting(
        expectedState: State,
        reader: CardReader,
        useTimeout: Boolean,
        timeout: Long,
        unit: DurationUnit,
    ): StateTransitionResult<State.Connecting> {
        // useTimeout, timeout and unit go to the factory unchanged; this method does not apply
        // them itself.
        val targetState = stateFactory.connecting(this, reader, useTimeout, timeout, unit)
        return stateMachineScope.async {
            stateTransitionMutex.withLock {
                val previousState: ScopedState<out State> = currentState
                val isEqualExpectedState: Boolean = previousState.state == expectedState

                if (!isEqualExpectedState) {
                    val logMessage = "${previousState.state.getClassName()} -> ${targetState.getClassName()} (error). " +
                        "Expected state to be in: ${expectedState.getClassName()}"

                    Logger.anomaly("StateMachine", logMessage)

                    return@async StateTransitionResult.Error(
                        error = IllegalStateException("Failed to perform transition from: `${previousState.state::class.simpleName}` --> `${State.Connecting::class.simpleName}`"),
                        state = previousState.state,
                    )
                }

                // Update the state
                val scopedState = ScopedState(targetState, stateScopeProducer(stateMachineScope))
                currentState = scopedState

                // Loggers
                val logMessage = "${previousState.state.getClassName()} -> ${scopedState.state.getClassName()} (success)"

                Logger.info("StateMachine", logMessage)

                // Close the previous state's scope
                previousState.scope.cancelAndJoin()
                // onLeave runs only after the old scope is joined, so the old state can release
                // what it holds knowing its coroutines have stopped.
                previousState.state.onLeave()
                scopedState.onEnter()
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
        // Same check-and-swap as transitToConnecting, with a Connected target built from the
        // reader.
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
                        error = IllegalStateException("Failed to perform transition from: `${previousState.state::class.simpleName}` --> `${State.Connected::class.simpleName}`"),
                        state = previousState.state,
                    )
                }

                // Update the state
                val scopedState = ScopedState(targetState, stateScopeProducer(stateMachineScope))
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

    override suspend fun transitToDisconnected(
        fromState: State,
        action: State.AutoConnect,
        connectionError: CardReaderConnectionError?,
    ): StateTransitionResult<State.Disconnected> {
        // Like the initial state, the Disconnected target receives the shared BluetoothReceiver,
        // along with the caller's auto-connect action and the optional connection error.
        val target = stateFactory.disconnected(
            stateMachine = this,
            autoConnect = action,
            bluetoothReceiver = bluetoothReceiver,
            e = connectionError,
        )
        return stateMachineScope.async {
            stateTransitionMutex.withLock {
                val previousState = currentState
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
                    previousState.scope.cancelAndJoin()
                    previousState.state.onLeave()
                    nextState.onEnter()
                    val offered = stateChannel.safeTrySend(nextState.state)
                    Logger.info("StateMachine", "Successfully offered target state: ${nextState.state} to channel: $offered")
                }
                // target is the same object stored in nextState, so the success carries the state
                // that was published.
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
        // Mirrors transitToDisconnected except that the target also keeps the reader; the check
        // and swap below are identical.
        val target = stateFactory.disconnecting(
            stateMachine = this,
            cardReader = reader,
            autoConnect = action,
            e = connectionError,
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


    /**
     * Here `target` names the state the machine must already be in, and targetState is the new
     * ExternalProcessing state; the branches put success first, the reverse of most methods.
     */
    override suspend fun transitToExternalProcessing(
        target: State,
        data: PaymentSession,
        deviceService: CardReader
    ): StateTransitionResult<State.ExternalProcessing> {
        val targetState = stateFactory.externalProcessing(stateMachine = this, cardReader = deviceService, paymentSession = data)
        return stateMachineScope.async {
            stateTransitionMutex.withLock {
                val scopedState = currentState
                if (scopedState.state == target) {
                    // stateScopeProducer.invoke(...) is the same call as stateScopeProducer(...)
                    // elsewhere, giving the new state a fresh scope built from the machine scope.
                    currentState = ScopedState(
                        targetState,
                        stateScopeProducer.invoke(stateMachineScope)
                    )
                    Logger.info("StateMachine", "${scopedState.state.className} -> ${currentState.state.className} (success)")
                    // Cancel the scope of the state being left
                    scopedState.scope.cancelAndJoin()
                    scopedState.state.onLeave()
                    // Entering before publishing means subscribers only see the new state after
                    // its onEnter call has returned.
                    currentState.onEnter()
                    val isSuccessfullySent = stateChannel.safeTrySend(currentState.state)
                    Logger.info("StateMachine", "Successfully offered target state: ${currentState.state} to channel: $isSuccessfullySent")
                    StateTransitionResult.Success(targetState)
                } else {
                    Logger.anomaly("StateMachine", "${scopedState.state.className} -> ${targetState.className} (error). Expected state to be in: ${target.className}")
                    StateTransitionResult.Error(
                        IllegalStateException("Failed to perform transition from: `${scopedState.state::class.simpleName}` --> `${State.ExternalProcessing::class.simpleName}`"),
                        state = scopedState.state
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
        // Arguments are positional, so their order must match the factory's offlineProcessing
        // parameters: machine, reader, card data, session.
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
                    StateTransitionResult.Success(targetState)
                } else {
                    Logger.anomaly("StateMachine", "${scopedState.state.className} -> ${targetState.className} (error). Expected state to be in: ${target.className}")
                    StateTransitionResult.Error(
                        IllegalStateException("Failed to perform transition from: `${scopedState.state::class.simpleName}` --> `${State.OfflineProcessing::class.simpleName}`"),
                        state = scopedState.state
                    )
                }
            }
        }.await()
    }

    /**
     * The parameter currentState shadows the field, so inside this method the name means the
     * expected state passed in, not the machine's current one.
     */
    override suspend fun transitToOtaUpdate(
        currentState: State,
        cardReader: CardReader,
        updateBatch: OtaUpdateBatch,
        onSuccess: (suspend (State) -> StateTransitionResult<State>)?,
    ): StateTransitionResult<State.OtaUpdate> {
        val targetState = stateFactory.otaUpdate(
            stateMachine = this,
            cardReader = cardReader,
            otaUpdateBatch = updateBatch,
            function = onSuccess
        )

        // The expected state is the receiver of transitTo, which compares it with the field
        // currentState under the lock.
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

        // Approved payments go through the generic transitTo, while cancelled and declined ones
        // use performTransition; all three end in a PaymentProcessed state.
        return currentState.transitTo(targetState)
    }

    // Moves from the receiver state to the given state under the transition lock; fails
    // without changing anything when the machine is not in the receiver state.
    private suspend inline fun <reified T : State> State.transitTo(state: T): StateTransitionResult<T> =
        stateMachineScope.async {
            // this@transitTo is the expected state. Because the function is inline with reified T,
            // T::class is known at each call site and names the target in the error message.
            stateTransitionMutex.withLock {
                val oldScopedState = currentState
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
                    StateTransitionResult.Error(throwable, actualState)
                } else {
                    val newScopedState = ScopedState(state, stateScopeProducer(stateMachineScope))
                    currentState = newScopedState
                    Logger.info(
                        "StateMachine",
                        "${oldScopedState.state.className} -> ${newScopedState.state.className} (success)"
                    )
                    oldScopedState.scope.cancelAndJoin()
                    oldScopedState.state.onLeave()
                    newScopedState.onEnter()
                    val offered = stateChannel.safeTrySend(newScopedState.state)
                    Logger.info(
                        "StateMachine",
                        "Successfully offered target state: ${newScopedState.state} to channel: $offered"
                    )
                    // The result is typed T because newScopedState was built from the argument of
                    // type T.
                    StateTransitionResult.Success(newScopedState.state)
                }
            }
        }.await()

    override suspend fun transitToPaymentCancelled(
        state: State,
        reader: CardReader,
        session: PaymentSession,
        reason: PaymentCancellationReason
    ): StateTransitionResult<State.PaymentProcessed> = performTransition(expectedState = state) {
        // Inside the producer lambda `this` is the machine, since the lambda has no receiver of
        // its own.
        stateFactory.paymentCancelled(this, reader, session, reason)
    }

    /**
     * Shared by the cancelled and declined payment transitions, whose targets are both
     * PaymentProcessed. The producer runs once, before the lock, so the target exists even if the
     * check then fails.
     */
    private suspend fun performTransition(
        expectedState: State,
        producer: () -> State.PaymentProcessed
    ): StateTransitionResult<State.PaymentProcessed> {

        val targetState = producer()

        return stateMachineScope.async {
            stateTransitionMutex.withLock {

                val previousScopedState = currentState

                if (previousScopedState.state != expectedState) {
                    Logger.anomaly(
                        TAG,
                        "${previousScopedState.state.className} -> ${targetState.className} (error). " +
                            "Expected state to be in: ${expectedState.className}"
                    )
                    val current = previousScopedState.state
                    // return@withLock makes the error the value of withLock and so of the async
                    // block; it does not return from performTransition directly.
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
                previousScopedState.state.onLeave()
                newScopedState.onEnter()

                val offered = stateChannel.safeTrySend(newScopedState.state)
                Logger.info(
                    TAG,
                    "Successfully offered target state: ${newScopedState.state} to channel: $offered"
                )

                return@withLock StateTransitionResult.Success(newScopedState.state)
            }
        }.await()
    }

    /**
     * data may be null here, unlike the card data required by the sale, capture and
     * offline-processing transitions.
     */
    override suspend fun transitToPaymentDeclined(
        state: State,
        reader: CardReader,
        data: CardData?,
        session: PaymentSession,
        reason: State.PaymentProcessed.Status.Declined.Reason
    ): StateTransitionResult<State.PaymentProcessed> = performTransition(expectedState = state) {
        stateFactory.paymentDeclined(this, reader, data, session, reason)
    }

    override suspend fun transitToPreparePayment(
        source: State,
        cardReader: CardReader,
        paymentSession: PaymentSession,
        entryModes: Set<EntryMode>,
        failureReason: PreparePaymentFailureReason?,
    ): StateTransitionResult<State.PreparePayment> {
        val targetState = stateFactory.preparePayment(
            stateMachine = this,
            cardReader = cardReader,
            paymentSession = paymentSession,
            enabledEntryModes = entryModes,
            reason = failureReason,
        )
        return stateMachineScope.async {
            stateTransitionMutex.withLock {
                // Only transition when the machine is still in the expected source state
                if (currentState.state != source) {
                    Logger.anomaly(
                        TAG,
                        "${currentState.state.getClassName()} -> ${targetState.getClassName()} (error). Expected state to be in: ${source.getClassName()}"
                    )
                    // currentState is read again rather than kept in a local; under the lock it
                    // cannot change between these reads.
                    return@async StateTransitionResult.Error(
                        error = IllegalStateException(
                            "Failed to perform transition from: " +
                                    "`${currentState.state::class.simpleName}` --> `${State.PreparePayment::class.simpleName}`"
                        ),
                        state = currentState.state,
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
                onEnter(scopedState = nextState)
                // The casts after this only restate types: nextState.state is targetState, already
                // a PreparePayment.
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

    override suspend fun transitToReady(
        source: State,
        cardReader: CardReader,
    ): StateTransitionResult<State.Ready> {
        // Ready, like Disconnected, is given the shared BluetoothReceiver.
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
                        error = IllegalStateException(
                            "Failed to perform transition from: " +
                                    "`${currentState.state::class.simpleName}` --> `${State.Ready::class.simpleName}`"
                        ),
                        state = currentState.state,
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
                onEnter(scopedState = nextState)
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
        /**
         * Log calls in this class use the same tag, whether through TAG or the literal string.
         */
        private const val TAG = "StateMachine"
    }

    override suspend fun transitToSale(
        state: State,
        data: CardData,
        session: PaymentSession,
        reader: CardReader
    ): StateTransitionResult<State.Sale> {
        val targetState = stateFactory.sale(this, reader, data, session)
        return stateMachineScope.async {
            stateTransitionMutex.withLock {
                // takeIf yields the current scoped state only when it equals the expected one, so
                // null signals a mismatch. In the error branch a new val of the same name holds
                // the actual current state for the error.
                val currentScopedState = currentState.takeIf { it.state == state }

                if (currentScopedState == null) {
                    val previousStateName = currentState.state.className
                    val nextStateName = targetState.className
                    val exceptionMsg = "$previousStateName -> $nextStateName (error). " +
                            "Expected state to be in: ${state.className}"
                    Logger.anomaly("StateMachine", exceptionMsg)
                    val currentScopedState = currentState
                    return@async StateTransitionResult.Error(
                        error = IllegalStateException(
                            "Failed to perform transition from: `${currentScopedState.state::class.simpleName}` --> `${State.Sale::class.simpleName}`"
                        ),
                        state = currentScopedState.state,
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

                // Returns targetState, the same object just installed as currentState.state.
                StateTransitionResult.Success(targetState)
            }

        }.await()
    }

    override suspend fun transitToScanning(
        state: State,
        method: SDKDiscoveryMethod,
        timeout: Long,
        unit: DurationUnit
    ): StateTransitionResult<State.Scanning> {
        // Scanning gets the discovery method and timeout; as with Connecting, the timeout is only
        // forwarded to the factory.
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
                        error = IllegalStateException(
                            "Failed to perform transition from: `${currentScopedState.state::class.simpleName}` --> `${State.Scanning::class.simpleName}`"
                        ),
                        state = currentScopedState.state,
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

                StateTransitionResult.Success(targetState)
            }

        }.await()
    }
}

private const val MODULE_TAG = "StateMachine"

/** The state's simple class name, or "" when it has none. */
@get:JvmName("stateClassName")
internal val State.className: String
    get() = this::class.simpleName ?: ""

/**
 * The property getter above, this function and the top-level getClassName below would all compile
 * to getClassName(State) on the JVM, so the JvmName annotations give the first two distinct JVM
 * names.
 */
@JvmName("classNameOf")
internal fun State.getClassName(): String = className

/** Runs the state's onEnter in the state's own scope. */
internal fun ScopedState<*>.onEnter() {
    // with(state) makes the state an implicit receiver, so scope.onEnter() resolves to the state's
    // onEnter called on the scope.
    with(state) { scope.onEnter() }
}

/**
 * Without this JvmName the function would clash on the JVM with the extension above, since both
 * compile to onEnter taking one ScopedState.
 */
@JvmName("enterScopedState")
internal fun onEnter(scopedState: ScopedState<*>) = scopedState.onEnter()

/**
 * Non-extension form used by the disconnect transitions; it returns the same value as className.
 */
internal fun getClassName(state: State): String = state.className

/*
 * Declares the transitions a reader state machine offers: asFlow exposes the sequence of states,
 * and each transitTo method moves from a given current state to one target state. Every transition
 * is a suspend call that returns a StateTransitionResult typed to its target, so callers get the
 * target type without casting. The parameter sets mirror StateFactory's builders, except that the
 * state machine itself and the BluetoothReceiver are absent, so an implementation must supply both
 * when it builds the new state.
 */
package com.shopify.cardreader.internal.state

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.CardReaderConnectionError
import com.shopify.cardreader.CardRejectionReason
import com.shopify.cardreader.EntryMode
import com.shopify.cardreader.PaymentCancellationReason
import com.shopify.cardreader.PreparePaymentFailureReason
import com.shopify.cardreader.SDKDiscoveryMethod
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.CardData
import com.shopify.cardreader.internal.OtaUpdateBatch
import com.shopify.cardreader.internal.PaymentSession
import kotlin.time.DurationUnit
import kotlinx.coroutines.flow.Flow

/**
 * Overriding functions inherit the default values declared here and may not redeclare them, so
 * changing a default changes it for every implementation.
 */
internal interface StateMachine {
    /**
     * Collectors observe states through this Flow; the interface sets no rule about replay or
     * buffering.
     */
    fun asFlow(): Flow<State>

    /**
     * reason defaults to null but comes before the required enabledEntryModes, so a caller relying
     * on the default must pass enabledEntryModes by name.
     */
    suspend fun transitToAwaitCard(
        state: State,
        cardReader: CardReader,
        paymentSession: PaymentSession,
        reason: CardRejectionReason? = null,
        enabledEntryModes: Set<EntryMode>
    ): StateTransitionResult<out State.AwaitCard>

    /**
     * nextTransition is passed through to the await-removal state, so the caller decides where the
     * machine goes once the card is removed.
     */
    suspend fun transitToAwaitCardRemoval(
        state: State,
        reason: CardRejectionReason?,
        cardReader: CardReader,
        nextTransition: suspend (State) -> StateTransitionResult<out State>
    ): StateTransitionResult<out State.AwaitCardRemoval>

    suspend fun transitToCapture(
        state: State,
        cardData: CardData,
        paymentSession: PaymentSession,
        cardReader: CardReader
    ): StateTransitionResult<out State.EmvCapture>

    suspend fun transitToCheckCard(
        state: State,
        paymentSession: PaymentSession,
        cardReader: CardReader,
        enabledEntryModes: Set<EntryMode>,
        isRetry: Boolean
    ): StateTransitionResult<out State.CheckCard>

    suspend fun transitToConnected(
        state: State,
        cardReader: CardReader
    ): StateTransitionResult<out State.Connected>

    /**
     * All three extra parameters have defaults, so a plain call such as transitToConnecting(s,
     * reader) means isReconnect false, timeout 0 and DurationUnit.MILLISECONDS.
     */
    suspend fun transitToConnecting(
        state: State,
        cardReader: CardReader,
        isReconnect: Boolean = false,
        timeout: Long = 0,
        timeUnit: DurationUnit = DurationUnit.MILLISECONDS
    ): StateTransitionResult<out State.Connecting>

    suspend fun transitToDisconnected(
        state: State,
        autoConnect: State.AutoConnect,
        e: CardReaderConnectionError? = null,
    ): StateTransitionResult<out State.Disconnected>

    suspend fun transitToDisconnecting(
        state: State,
        cardReader: CardReader,
        autoConnect: State.AutoConnect,
        e: CardReaderConnectionError? = null
    ): StateTransitionResult<out State.Disconnecting>

    suspend fun transitToExternalProcessing(
        state: State,
        paymentSession: PaymentSession,
        cardReader: CardReader
    ): StateTransitionResult<out State.ExternalProcessing>

    suspend fun transitToOfflineProcessing(
        state: State,
        cardReader: CardReader,
        cardData: CardData,
        paymentSession: PaymentSession
    ): StateTransitionResult<out State.OfflineProcessing>

    suspend fun transitToOtaUpdate(
        state: State,
        cardReader: CardReader,
        otaUpdateBatch: OtaUpdateBatch,
        function: (suspend (State) -> StateTransitionResult<out State>)?
    ): StateTransitionResult<out State.OtaUpdate>

    /**
     * The approved, cancelled and declined transitions share the PaymentProcessed target type and
     * differ only in their extra arguments.
     */
    suspend fun transitToPaymentApproved(
        state: State,
        cardReader: CardReader,
        paymentSession: PaymentSession
    ): StateTransitionResult<out State.PaymentProcessed>

    suspend fun transitToPaymentCancelled(
        state: State,
        cardReader: CardReader,
        paymentSession: PaymentSession,
        reason: PaymentCancellationReason
    ): StateTransitionResult<out State.PaymentProcessed>

    /**
     * data defaults to null but comes before required parameters, so a caller that leaves it out
     * must pass paymentSession and declineReason by name.
     */
    suspend fun transitToPaymentDeclined(
        state: State,
        cardReader: CardReader,
        data: CardData? = null,
        paymentSession: PaymentSession,
        declineReason: State.PaymentProcessed.Status.Declined.Reason
    ): StateTransitionResult<out State.PaymentProcessed>

    suspend fun transitToPreparePayment(
        state: State,
        cardReader: CardReader,
        paymentSession: PaymentSession,
        enabledEntryModes: Set<EntryMode>,
        reason: PreparePaymentFailureReason? = null
    ): StateTransitionResult<out State.PreparePayment>

    suspend fun transitToReady(
        state: State,
        cardReader: CardReader
    ): StateTransitionResult<out State.Ready>

    suspend fun transitToSale(
        state: State,
        cardData: CardData,
        paymentSession: PaymentSession,
        cardReader: CardReader
    ): StateTransitionResult<out State.Sale>

    /**
     * Unlike transitToConnecting, this has no defaults, so every scan must state its timeout and
     * unit explicitly.
     */
    suspend fun transitToScanning(
        state: State,
        sdkDiscoveryMethod: SDKDiscoveryMethod,
        timeout: Long,
        timeUnit: DurationUnit
    ): StateTransitionResult<out State.Scanning>
}

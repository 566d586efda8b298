/*
 * Builds each concrete reader state from the arguments a transition supplies, plus three shared
 * collaborators that the factory holds. A caller, such as a StateMachine implementation, passes
 * itself as stateMachine so that the created state can request the next transition. The factory
 * only constructs objects and runs nothing itself. The scanner reaches only the scanning state,
 * the provider reaches the connecting and disconnected states, and the detector reaches the
 * connecting and ready states. The approved, cancelled and declined outcomes share one
 * implementation that differs only in the Status it is given.
 */
package com.shopify.cardreader.internal.state

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.CardReaderConnectionError
import com.shopify.cardreader.CardReaderDetector
import com.shopify.cardreader.CardRejectionReason
import com.shopify.cardreader.EntryMode
import com.shopify.cardreader.PaymentCancellationReason
import com.shopify.cardreader.PreparePaymentFailureReason
import com.shopify.cardreader.SDKDiscoveryMethod
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.CardData
import com.shopify.cardreader.internal.CardReaderProvider
import com.shopify.cardreader.internal.CardReaderScanner
import com.shopify.cardreader.internal.ExternalPaymentSession
import com.shopify.cardreader.internal.OtaUpdateBatch
import com.shopify.cardreader.internal.PaymentSession
import com.shopify.pos.kmmshared.internal.bluetooth.BluetoothReceiver
import kotlin.time.DurationUnit

/**
 * All fields are read-only vals and every call returns a new instance, so two calls with equal
 * arguments give two distinct state objects.
 */
internal class StateFactory(
    private val cardReaderScanner: CardReaderScanner,
    private val cardReaderProvider: CardReaderProvider,
    private val cardReaderDetector: CardReaderDetector
) {
    fun awaitCard(
        stateMachine: StateMachine,
        cardReader: CardReader,
        reason: CardRejectionReason?,
        paymentSession: PaymentSession,
        enabledEntryModes: Set<EntryMode>
    ): State.AwaitCard =
        AwaitCardStateImpl(reason, enabledEntryModes, cardReader, paymentSession, stateMachine)

    /**
     * Unlike most builders here, this takes no stateMachine; the created state receives its
     * follow-up step as the nextTransition callback instead.
     */
    fun awaitCardRemoval(
        reason: CardRejectionReason?,
        cardReader: CardReader,
        nextTransition: suspend (State) -> StateTransitionResult<out State>
    ): State.AwaitCardRemoval = AwaitCardRemovalStateImpl(reason, cardReader, nextTransition)

    fun capture(
        stateMachine: StateMachine,
        cardReader: CardReader,
        cardData: CardData,
        paymentSession: PaymentSession
    ): State.EmvCapture = EmvCaptureStateImpl(cardData, paymentSession, cardReader, stateMachine)

    /**
     * isRetry is forwarded unchanged to the created state together with the enabled entry modes.
     */
    fun checkCard(
        stateMachine: StateMachine,
        cardReader: CardReader,
        paymentSession: PaymentSession,
        enabledEntryModes: Set<EntryMode>,
        isRetry: Boolean
    ): State.CheckCard =
        CheckCardStateImpl(cardReader, paymentSession, stateMachine, enabledEntryModes, isRetry)

    fun connected(
        stateMachine: StateMachine,
        cardReader: CardReader
    ): State.Connected = ConnectedStateImpl(cardReader, stateMachine)

    fun connecting(
        stateMachine: StateMachine,
        cardReader: CardReader,
        isReconnect: Boolean,
        timeout: Long,
        timeUnit: DurationUnit
    ): State.Connecting =
        ConnectingStateImpl(
            cardReader,
            isReconnect,
            cardReaderProvider,
            cardReaderDetector,
            stateMachine,
            timeout,
            timeUnit
        )

    /**
     * e defaults to null, so a disconnect without a connection error can leave it out;
     * bluetoothReceiver is not held by the factory and must come from the caller.
     */
    fun disconnected(
        stateMachine: StateMachine,
        autoConnect: State.AutoConnect,
        bluetoothReceiver: BluetoothReceiver,
        e: CardReaderConnectionError? = null,
    ): State.Disconnected =
        DisconnectedStateImpl(autoConnect, e, bluetoothReceiver, cardReaderProvider, stateMachine)

    fun disconnecting(
        stateMachine: StateMachine,
        cardReader: CardReader,
        autoConnect: State.AutoConnect,
        e: CardReaderConnectionError?
    ): State.Disconnecting = DisconnectingStateImpl(cardReader, autoConnect, e, stateMachine)

    /**
     * The session is cast to ExternalPaymentSession with a plain as, so passing any other
     * PaymentSession throws ClassCastException here, before any state exists.
     */
    fun externalProcessing(
        stateMachine: StateMachine,
        cardReader: CardReader,
        paymentSession: PaymentSession
    ): State.ExternalProcessing =
        ExternalProcessingStateImpl(cardReader, paymentSession as ExternalPaymentSession, stateMachine)

    fun offlineProcessing(
        stateMachine: StateMachine,
        cardReader: CardReader,
        cardData: CardData,
        paymentSession: PaymentSession
    ): State.OfflineProcessing =
        OfflineProcessingStateImpl(cardReader, cardData, paymentSession, stateMachine)

    /**
     * function may be null, and in that case the OTA state is constructed with null in its place.
     */
    fun otaUpdate(
        stateMachine: StateMachine,
        cardReader: CardReader,
        otaUpdateBatch: OtaUpdateBatch,
        function: (suspend (State) -> StateTransitionResult<out State>)?
    ): State.OtaUpdate = OtaUpdateStateImpl(cardReader, otaUpdateBatch, stateMachine, function)

    fun paymentApproved(
        stateMachine: StateMachine,
        cardReader: CardReader,
        paymentSession: PaymentSession
    ): State.PaymentProcessed =
        PaymentProcessedStateImpl(cardReader, State.PaymentProcessed.Status.Approved, paymentSession, stateMachine)

    /**
     * Cancellation wraps reason in Status.Cancelled; for example, paymentCancelled(sm, reader,
     * session, r) yields a PaymentProcessed whose status is Cancelled(r).
     */
    fun paymentCancelled(
        stateMachine: StateMachine,
        cardReader: CardReader,
        paymentSession: PaymentSession,
        reason: PaymentCancellationReason
    ): State.PaymentProcessed =
        PaymentProcessedStateImpl(
            cardReader,
            State.PaymentProcessed.Status.Cancelled(reason),
            paymentSession,
            stateMachine
        )

    /**
     * data may be null and is stored alongside declineReason as Status.Declined(declineReason,
     * data).
     */
    fun paymentDeclined(
        stateMachine: StateMachine,
        cardReader: CardReader,
        data: CardData?,
        paymentSession: PaymentSession,
        declineReason: State.PaymentProcessed.Status.Declined.Reason
    ): State.PaymentProcessed =
        PaymentProcessedStateImpl(
            cardReader,
            State.PaymentProcessed.Status.Declined(declineReason, data),
            paymentSession,
            stateMachine
        )

    /**
     * The same cast rule as externalProcessing applies: a session that is not an
     * ExternalPaymentSession fails with ClassCastException. reason may be null.
     */
    fun preparePayment(
        stateMachine: StateMachine,
        cardReader: CardReader,
        paymentSession: PaymentSession,
        enabledEntryModes: Set<EntryMode>,
        reason: PreparePaymentFailureReason?
    ): State.PreparePayment =
        PreparePaymentStateImpl(
            enabledEntryModes,
            reason,
            stateMachine,
            cardReader,
            paymentSession as ExternalPaymentSession
        )

    /**
     * The ready state receives the detector but not the provider or the scanner.
     */
    fun ready(
        stateMachine: StateMachine,
        bluetoothReceiver: BluetoothReceiver,
        cardReader: CardReader
    ): State.Ready = ReadyStateImpl(cardReader, cardReaderDetector, bluetoothReceiver, stateMachine)

    fun sale(
        stateMachine: StateMachine,
        cardReader: CardReader,
        cardData: CardData,
        paymentSession: PaymentSession
    ): State.Sale = SaleStateImpl(cardReader, cardData, paymentSession, stateMachine)

    /**
     * This is the only builder that uses cardReaderScanner; timeout and timeUnit are forwarded as
     * given, with no checks.
     */
    fun scanning(
        stateMachine: StateMachine,
        sdkDiscoveryMethod: SDKDiscoveryMethod,
        timeout: Long,
        timeUnit: DurationUnit
    ): State.Scanning =
        ScanningStateImpl(cardReaderScanner, stateMachine, sdkDiscoveryMethod, timeout, timeUnit)
}

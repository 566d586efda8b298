/*
 * Declares the card reader state machine as a sealed hierarchy in which each state exposes only
 * the operations allowed from it. Each operation returns a StateTransitionResult whose type
 * argument is the state it can lead to. States that can be aborted also implement CancelableState,
 * with the state reached on cancel as its type argument. Reader, card data and timeout values are
 * declared on each state that uses them rather than on the base class.
 */
package com.shopify.cardreader

import com.shopify.cardreader.internal.CardData
import com.shopify.cardreader.internal.OtaUpdateBatch
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The various discrete states of the card reader state machine.
 */
sealed class State {

    /**
     * onEnter is an extension on CoroutineScope and does not suspend, so an implementation can
     * launch work in the caller's scope; onLeave, by contrast, suspends.
     */
    internal abstract fun CoroutineScope.onEnter()
    internal abstract suspend fun onLeave()

    /**
     * autoConnect is internal and holds which reconnect policy from AutoConnect applies while
     * disconnected.
     */
    abstract class Disconnected : State() {

        /**
         * Optional error detailing what went wrong on the last connection attempt
         */
        abstract val cardReaderConnectionError: CardReaderConnectionError?
        internal abstract val autoConnect: AutoConnect

        // timeout is read in the given unit; the resulting Scanning state exposes the same pair as
        // timeout and timeUnit.
        abstract suspend fun startScan(
            discoveryMethod: SDKDiscoveryMethod,
            timeout: Long,
            unit: DurationUnit
        ): StateTransitionResult<Scanning>

        abstract suspend fun connect(cardReader: CardReader): StateTransitionResult<Connecting>

        /**
         * This will connect to the first device found in a scan
         */
        abstract fun connectToNextAvailableCardReader()
    }

    abstract class Scanning : State() {

        /**
         * Scan outcomes are delivered as a Flow, so a caller must collect it to see any readers.
         */
        abstract fun subscribe(): Flow<ScanResult>

        /**
         * Timeout carries a reader list just like CardReadersFound, so a collector handling a
         * timeout still receives a list.
         */
        sealed class ScanResult {
            data class CardReadersFound(val cardReaders: List<CardReader>) : ScanResult()
            data class Timeout(val cardReaders: List<CardReader>) : ScanResult()
            object LocationPermissionNotGrantedError : ScanResult()
        }

        internal abstract val timeout: Long
        internal abstract val timeUnit: DurationUnit

        /**
         * Scanning can move to Connecting, back to Disconnected on stop, or to a new Scanning on
         * retry.
         */
        abstract suspend fun connect(cardReader: CardReader): StateTransitionResult<Connecting>
        abstract suspend fun stop(): StateTransitionResult<Disconnected>
        abstract suspend fun retry(discoveryMethod: SDKDiscoveryMethod): StateTransitionResult<Scanning>
    }

    /**
     * Every declared exit from Connecting, including cancel, disconnectToNextAvailable and
     * changeActiveReader, is typed to Disconnecting.
     */
    abstract class Connecting : State(), CancelableState<Disconnecting> {
        abstract val cardReader: CardReader
        abstract override suspend fun cancel(): StateTransitionResult<Disconnecting>
        abstract suspend fun disconnectToNextAvailable(): StateTransitionResult<Disconnecting>
        internal abstract val timeout: Long
        internal abstract val timeUnit: DurationUnit
        abstract suspend fun changeActiveReader(cardReader: CardReader): StateTransitionResult<Disconnecting>
    }

    /**
     * Carries the previous connection error and the autoConnect policy, the same data that
     * Disconnected exposes.
     */
    abstract class Disconnecting : State() {
        abstract val previousCardReaderConnectionError: CardReaderConnectionError?
        abstract val cardReader: CardReader
        internal abstract val autoConnect: AutoConnect
    }

    abstract class Connected : State() {
        abstract val cardReader: CardReader
    }

    abstract class Ready : State() {
        abstract val cardReader: CardReader
        /**
         * Typed to State, because the state that follows a payment start is not fixed by the
         * signature.
         */
        abstract suspend fun startPayment(
            paymentContainer: PaymentContainer
        ): StateTransitionResult<State>

        /**
         * processPaymentListener is a suspend callback that receives the read CardData and returns
         * a ProcessPaymentListenerResponse.
         */
        abstract suspend fun startPaymentUsingAutomaticCapture(
            paymentContainer: PaymentContainer,
            processPaymentListener: suspend (cardData: CardData) -> ProcessPaymentListenerResponse
        ): StateTransitionResult<State>

        abstract suspend fun startOtaUpdates(): StateTransitionResult<OtaUpdate>
        abstract suspend fun disconnect(): StateTransitionResult<Disconnecting>
        abstract suspend fun changeActiveReader(cardReader: CardReader): StateTransitionResult<Disconnecting>
    }

    /**
     * cancel leads to PaymentProcessed while retryPreparePayment stays in PreparePayment;
     * failureReason is nullable.
     */
    abstract class PreparePayment : State(), CancelableState<PaymentProcessed> {
        abstract override suspend fun cancel(): StateTransitionResult<PaymentProcessed>
        abstract suspend fun retryPreparePayment(): StateTransitionResult<PreparePayment>
        abstract val enabledEntryModes: Set<EntryMode>
        abstract val failureReason: PreparePaymentFailureReason?
    }

    /**
     * previousCardRejectionReason is nullable, so a caller must handle the case where no earlier
     * card was rejected.
     */
    abstract class AwaitCard : State(), CancelableState<PaymentProcessed> {
        abstract override suspend fun cancel(): StateTransitionResult<PaymentProcessed>
        abstract val previousCardRejectionReason: CardRejectionReason?
        abstract val enabledEntryModes: Set<EntryMode>
    }

    /**
     * Unlike the other payment states, cancelling CheckCard leads to AwaitCardRemoval rather than
     * PaymentProcessed.
     */
    abstract class CheckCard : State(), CancelableState<AwaitCardRemoval> {
        abstract override suspend fun cancel(): StateTransitionResult<AwaitCardRemoval>
        abstract val isCanadianInteracCard: Boolean
    }

    abstract class OtaUpdate : State() {
        internal abstract val otaUpdateBatch: OtaUpdateBatch
        abstract val cardReader: CardReader
        /**
         * The flow type is fully qualified because inside State the simple name OtaUpdate refers
         * to this nested class.
         */
        abstract fun subscribe(): Flow<com.shopify.cardreader.OtaUpdate.UpdateState>
    }

    abstract class AwaitCardRemoval : State() {
        abstract val cardRejection: CardRejectionReason?
        abstract suspend fun await(): StateTransitionResult<State>
    }

    abstract class AwaitApplicationSelection : State(), CancelableState<PaymentProcessed> {
        abstract val apps: List<String>
        abstract val buyerPreferredLanguage: String?
        abstract val isSelectingAccountType: Boolean
        /**
         * selectApplication returns Unit rather than a transition result, so the caller gets no
         * new state from it.
         */
        abstract suspend fun selectApplication(appId: String)
        abstract override suspend fun cancel(): StateTransitionResult<PaymentProcessed>
    }

    abstract class EmvCapture: State(), CancelableState<PaymentProcessed> {
        abstract override suspend fun cancel(): StateTransitionResult<PaymentProcessed>
        abstract val cardData: CardData
        abstract val cardReader: CardReader
        abstract suspend fun approve(): StateTransitionResult<PaymentProcessed>
        abstract suspend fun decline(): StateTransitionResult<PaymentProcessed>
    }

    /**
     * cancel is typed to State, so the state reached after cancelling is not fixed by the
     * signature.
     */
    abstract class ExternalProcessing : State(), CancelableState<State>  {
        abstract val cardReader: CardReader
        abstract override suspend fun cancel(): StateTransitionResult<State>
    }

    /**
     * OfflineProcessing declares no cancel and no decline; approve is its only declared exit.
     */
    abstract class OfflineProcessing: State()  {
        abstract val cardReader: CardReader
        abstract val cardData: CardData

        abstract suspend fun approve(): StateTransitionResult<PaymentProcessed>
    }

    abstract class Sale : State(), CancelableState<State> {
        abstract val cardReader: CardReader
        abstract val cardData: CardData

        /**
         * As in ExternalProcessing, cancel is typed to State, while approve and decline both lead
         * to PaymentProcessed.
         */
        abstract override suspend fun cancel(): StateTransitionResult<State>
        abstract suspend fun approve(): StateTransitionResult<PaymentProcessed>
        abstract suspend fun decline(): StateTransitionResult<PaymentProcessed>
    }

    abstract class PaymentProcessed : State() {
        abstract val cardReader: CardReader

        abstract val status: Status
        /**
         * complete moves a finished payment back to Ready.
         */
        abstract suspend fun complete(): StateTransitionResult<Ready>

        sealed class Status {
            object Approved : Status()
            data class Cancelled(val reason: PaymentCancellationReason) : Status()
            // cardData defaults to null, so a decline can be reported without card details.
            class Declined(val reason: Reason, val cardData: CardData? = null) : Status() {
                sealed class Reason {
                    class DeclinedByStripeAPI(val reason: String) : Reason()
                    object DeclinedByReader : Reason()
                    /**
                     * When no code is passed, declineCode is ERROR_UNKNOWN_DECLINE_CODE, the
                     * string unknown.
                     */
                    class OnlineProcessingFailed(val declineCode: String = ERROR_UNKNOWN_DECLINE_CODE) : Reason()
                    object CardPresentationFailed : Reason()
                }
            }

            companion object {
                const val ERROR_UNKNOWN_DECLINE_CODE = "unknown"
            }
        }
    }

    sealed class AutoConnect {
        object Disabled : AutoConnect()
        object NextAvailable : AutoConnect()
        /**
         * The type is fully qualified because inside AutoConnect the nested name CardReader hides
         * the top-level class.
         */
        data class CardReader(val cardReader: com.shopify.cardreader.CardReader) : AutoConnect()
        object WhenBluetoothEnabled : AutoConnect()
    }
}

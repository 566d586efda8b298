/*
 * Represents a connected, idle card reader. On entry it posts an analytics event, starts device
 * monitoring and launches watchers that send the shared StateMachine to disconnecting when a
 * higher-ranked reader is attached, Bluetooth turns off, the connection drops or a reconnection is
 * pending, each passing its own auto-connect target. The other overrides respond to caller
 * requests: switching or disconnecting readers, starting OTA updates when a non-empty batch is
 * pending, or opening a payment session and routing it to the prepare-payment or await-card state.
 * Every transition passes this state as its origin.
 */
package com.shopify.cardreader.internal.state

import com.shopify.cardreader.AnalyticsEvent
import com.shopify.cardreader.CardReader
import com.shopify.cardreader.CardReaderDetector
import com.shopify.cardreader.CardReaderManufacturer
import com.shopify.cardreader.CardReaderType
import com.shopify.cardreader.CardReaderWithAutomaticCapture
import com.shopify.cardreader.ConnectionInterface
import com.shopify.cardreader.ConnectionStatus
import com.shopify.cardreader.EntryMode
import com.shopify.cardreader.Payment
import com.shopify.cardreader.PaymentContainer
import com.shopify.cardreader.ProcessPaymentListenerResponse
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.Analytics
import com.shopify.cardreader.internal.CardData
import com.shopify.cardreader.internal.CardReaderComparator
import com.shopify.cardreader.internal.ExternalPaymentSession
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.OtaUpdateBatch
import com.shopify.cardreader.internal.PaymentException
import com.shopify.cardreader.internal.PaymentSession
import com.shopify.cardreader.internal.firstOrNull
import com.shopify.cardreader.internal.receiveAsFlow
import com.shopify.pos.kmmshared.internal.bluetooth.BluetoothEvent
import com.shopify.pos.kmmshared.internal.bluetooth.BluetoothReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class ReadyStateImpl(
    override val cardReader: CardReader,
    private val cardReaderDetector: CardReaderDetector,
    private val bluetoothReceiver: BluetoothReceiver,
    private val stateMachine: StateMachine,
) : State.Ready() {
    /**
     * Reacts only to attach events whose reader compares greater than the current one under
     * CardReaderComparator. A compare result of 1 switches to the attached reader, while 0 or a
     * negative result keeps the current connection.
     */
    private fun CoroutineScope.observeAttachmentEvent() {
        launch {
            cardReaderDetector.subscribe()
                .receiveAsFlow()
                .filter {
                    it.attached && CardReaderComparator.compare(cardReader, it.cardReader) > 0
                }.collect {
                    stateMachine.transitToDisconnecting(
                        this@ReadyStateImpl,
                        cardReader,
                        State.AutoConnect.CardReader(it.cardReader),
                    )
                }
        }
    }

    /**
     * onEnter starts this only for non-simulated Bluetooth readers. After Bluetooth turns off,
     * auto-connect waits for Bluetooth to be enabled again rather than picking a reader.
     */
    private fun CoroutineScope.observeBluetoothDisabledEvent() {
        launch {
            bluetoothReceiver
                .createBluetoothEventFlow(this)
                .filter {
                    it is BluetoothEvent.BluetoothOff
                }
                .collect {
                    stateMachine.transitToDisconnecting(
                        this@ReadyStateImpl,
                        cardReader,
                        State.AutoConnect.WhenBluetoothEnabled,
                    )
                }
        }
    }

    /**
     * A dropped connection falls back to whichever reader is next available, not to this reader
     * specifically.
     */
    private fun CoroutineScope.observeConnectionDrop() {
        launch {
            cardReader.connectionStatus
                .filter {
                    it is ConnectionStatus.Disconnected
                }
                .collect {
                    stateMachine.transitToDisconnecting(
                        this@ReadyStateImpl,
                        cardReader,
                        State.AutoConnect.NextAvailable,
                    )
                }
        }
    }

    private fun CoroutineScope.observePendingReconnectionStatus() {
        launch {
            // Checks only the first value from reconnectionPending, so this runs once on entry and
            // does not keep watching; a non-null value means a reconnection is due.
            if (cardReader.reconnectionPending.firstOrNull() != null) {
                stateMachine.transitToDisconnecting(
                    this@ReadyStateImpl,
                    cardReader,
                    when (cardReader.type) {
                        // ETNA counter-top readers reconnect to the next available reader, and
                        // every other type tries this same reader again.
                        CardReaderType.ETNA_COUNTER_TOP -> State.AutoConnect.NextAvailable
                        else -> State.AutoConnect.CardReader(cardReader)
                    },
                )
            }
        }
    }

    private fun CoroutineScope.pollForDeviceInfo() {
        // Launched in its own coroutine so that onEnter returns without waiting on monitoring.
        launch {
            cardReader.startDeviceMonitoring()
        }
    }

    /**
     * Chooses the next state from the session kind and whether the payment is a refund; the entry
     * modes are passed through unchanged.
     */
    private suspend fun transitToAppropriateState(
        session: PaymentSession,
        payment: Payment,
        enabledEntryModes: Set<EntryMode>,
    ): StateTransitionResult<out State> {
        @Suppress("NestedBlockDepth")
        return if (session is ExternalPaymentSession) {
            // Refunds on an external session skip the prepare-payment step and go straight to
            // awaiting a card.
            if (payment.isRefund) {
                Logger.info("ReadyStateImpl", "Processing refunds and transitioning to await card state")
                stateMachine.transitToAwaitCard(this, cardReader, session, enabledEntryModes = enabledEntryModes)
            } else {
                stateMachine.transitToPreparePayment(this, cardReader, session, enabledEntryModes)
            }
        } else {
            // Non-external sessions always go straight to awaiting a card, whether or not the
            // payment is a refund.
            stateMachine.transitToAwaitCard(
                state = this,
                cardReader = cardReader,
                paymentSession = session,
                enabledEntryModes = enabledEntryModes,
            )
        }
    }

    /**
     * Switching readers means disconnecting the current one with the new reader as the
     * auto-connect target.
     */
    override suspend fun changeActiveReader(reader: CardReader) =
        stateMachine.transitToDisconnecting(
            this,
            cardReader,
            State.AutoConnect.CardReader(reader),
        )

    /**
     * Auto-connect is set to Disabled, so no reconnection target is given for after the
     * disconnect.
     */
    override suspend fun disconnect() =
        stateMachine.transitToDisconnecting(
            this,
            cardReader,
            State.AutoConnect.Disabled,
        )

    /**
     * Every watcher is launched in the receiver scope, and onLeave cancels nothing, so their
     * lifetime follows that scope.
     */
    override fun CoroutineScope.onEnter() {
        Analytics.postEvent(AnalyticsEvent.Ready(cardReader))
        observeAttachmentEvent()
        if (cardReader.connectionInterface is ConnectionInterface.Bluetooth && !cardReader.simulated) {
            observeBluetoothDisabledEvent()
        }
        observeConnectionDrop()
        observePendingReconnectionStatus()
        pollForDeviceInfo()
    }

    override suspend fun onLeave() {
        // No-op
    }

    override suspend fun startOtaUpdates(): StateTransitionResult<out State.OtaUpdate> {
        val otaUpdateBatch = cardReader.pendingOtaUpdateBatch.value
        Logger.info("ReadyStateImpl", "Starting OTA updates with batch: $otaUpdateBatch")
        // An EMPTY batch counts as no OTA support; the error result keeps this state as current.
        if (otaUpdateBatch == OtaUpdateBatch.EMPTY) {
            return StateTransitionResult.Error(
                IllegalStateException("This card reader doesn't support OTA updates"),
                this,
            )
        }
        return stateMachine.transitToOtaUpdate(this, cardReader, otaUpdateBatch, function = null)
    }

    override suspend fun startPayment(container: PaymentContainer): StateTransitionResult<out State> {
        // Posted before the entry-mode check, so a Started event is sent even when the payment is
        // then rejected.
        Analytics.postEvent(
            AnalyticsEvent.AnalyticsTransactionStatusEvent.Started(
                cardReader,
                container.payment.uniqueToken,
            ),
        )

        // At least one requested entry mode must overlap the reader type's modes. For example,
        // requesting {A, B} on a reader supporting {B} proceeds, and the full requested set {A, B}
        // is passed on, not just the overlap.
        return if (container.enabledEntryModes.intersect(cardReader.type.enabledEntryModes).isNotEmpty()) {
            // The flag is set before the session is started, so it is already true while
            // startPaymentSession runs.
            cardReader.isInPaymentSession = true
            Logger.info("ReadyStateImpl", "Starting payment session")
            transitToAppropriateState(
                cardReader.startPaymentSession(paymentContainer = container),
                container.payment,
                container.enabledEntryModes,
            )
        } else {
            StateTransitionResult.Error(
                PaymentException("Payment type ${container.payment} is not enabled for this reader; acceptable types are ${cardReader.type.enabledEntryModes}."),
                this,
            )
        }
    }

    override suspend fun startPaymentUsingAutomaticCapture(
        container: PaymentContainer,
        paymentInputCallback: suspend (CardData) -> ProcessPaymentListenerResponse,
    ): StateTransitionResult<out State> {
        // The manufacturer check comes before the analytics event, so a non-Stripe reader posts no
        // Started event.
        if (cardReader.manufacturer != CardReaderManufacturer.STRIPE) {
            return StateTransitionResult.Error(
                PaymentException(
                    "Payment type automatic capture is not enabled for this reader." +
                        " Use a Stripe Reader for automatic capture.",
                ),
                this,
            )
        }

        Analytics.postEvent(
            AnalyticsEvent.AnalyticsTransactionStatusEvent.Started(
                cardReader,
                container.payment.uniqueToken,
            ),
        )

        // The reader must also implement CardReaderWithAutomaticCapture. That check smart-casts
        // cardReader, which is what allows the call to startPaymentSessionWithCallback. A Stripe
        // reader that fails only this check still gets the generic entry-mode error message.
        return if (container.enabledEntryModes.intersect(cardReader.type.enabledEntryModes).isNotEmpty() &&
            cardReader is CardReaderWithAutomaticCapture
        ) {
            cardReader.isInPaymentSession = true
            Logger.info("ReadyStateImpl", "Starting payment session using Automatic Capture.")
            transitToAppropriateState(
                cardReader.startPaymentSessionWithCallback(container, paymentInputCallback),
                container.payment,
                container.enabledEntryModes,
            )
        } else {
            StateTransitionResult.Error(
                PaymentException("Payment type ${container.payment} is not enabled for this reader; acceptable types are ${cardReader.type.enabledEntryModes}."),
                this,
            )
        }
    }
}

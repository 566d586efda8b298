/*
 * Gathers callbacks from several terminal listener interfaces and turns most of them into
 * StripeEvent values on one shared flow, which this class exposes by delegating MutableSharedFlow
 * to it. Each public listener object works as an adapter: a callback logs and then calls send,
 * which uses tryEmit so SDK threads never suspend. Available reader updates skip the flow and are
 * kept in optionalOtaUpdateBatch, a state flow holding only the latest one. Some callbacks only
 * log and emit nothing: connection status, disconnect reason, terms of service and every offline
 * callback.
 */
package com.shopify.pos.stripewrapper

import com.shopify.pos.stripewrapper.internal.Logger
import com.shopify.pos.stripewrapper.models.connectivity.STConnectionStatus
import com.shopify.pos.stripewrapper.models.connectivity.STDisconnectReason
import com.shopify.pos.stripewrapper.models.error.STTerminalException
import com.shopify.pos.stripewrapper.models.payment.STPaymentStatus
import com.shopify.pos.stripewrapper.models.reader.STBatteryStatus
import com.shopify.pos.stripewrapper.models.reader.STReaderDisplayMessage
import com.shopify.pos.stripewrapper.models.reader.STReaderEvent
import com.shopify.pos.stripewrapper.models.reader.STReaderInputOptions
import com.shopify.pos.stripewrapper.models.reader.STReaderSoftwareUpdate
import com.shopify.pos.stripewrapper.models.reader.STStripeReader
import com.shopify.pos.stripewrapper.models.network.STOfflineStatus
import com.shopify.pos.stripewrapper.models.payment.STPaymentIntent
import com.stripe.stripeterminal.external.callable.Cancelable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

private const val TAG = "TeldeDorEventListener"

class TeldeDorEventListener private constructor(
    private val eventChannel: MutableSharedFlow<StripeEvent>,
) : MutableSharedFlow<StripeEvent> by eventChannel {

    /**
     * With replay 0 and 10 extra slots, events are buffered only for active collectors. If a slow
     * collector already has 10 pending events, an 11th makes the flow drop the oldest, and tryEmit
     * still succeeds. Events sent while nobody collects are lost.
     */
    constructor() : this(
        eventChannel = MutableSharedFlow(
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        ),
    )

    /**
     * Written only by onReportAvailableUpdate. Each report replaces the previous value, so
     * collectors see the most recent available update rather than a queue of them.
     */
    private val _optionalOtaUpdateBatch =
        MutableStateFlow<StripeEvent.ReaderUpdate.UpdateAvailable?>(null)
    val optionalOtaUpdateBatch = _optionalOtaUpdateBatch.asStateFlow()

    /**
     * Adapts terminal-level callbacks. The mapper class forwards the SDK's TerminalListener calls
     * here after converting their models.
     */
    val terminalEventListener = object : STTerminalListener {
        override fun onConnectionStatusChange(status: STConnectionStatus) {
            Logger.info(tag = TAG, message = "Connection Status $status")
        }

        override fun onPaymentStatusChange(status: STPaymentStatus) {
            Logger.info(tag = TAG, message = "Payment status changed to: $status")
            // Statuses outside the four listed also map to Ready. The when must be exhaustive to
            // yield a value.
            val event = when (status) {
                STPaymentStatus.NOT_READY -> StripeEvent.NotReady
                STPaymentStatus.WAITING_FOR_INPUT -> StripeEvent.WaitingForCard
                STPaymentStatus.PROCESSING -> StripeEvent.Processing
                STPaymentStatus.READY -> StripeEvent.Ready
                else -> StripeEvent.Ready
            }
            send(event)
        }

        override fun onUnexpectedReaderDisconnect(reader: STStripeReader) {
            Logger.info(
                tag = TAG,
                message = "onUnexpectedReaderDisconnect - ${reader.id} " +
                    "(${reader.deviceType} SN:${reader.serialNumber})"
            )
            // Unlike onDisconnect in the reader listener, which only logs, an unexpected
            // disconnect is surfaced to collectors.
            send(StripeEvent.Disconnected)
        }
    }

    val terminalDiscoveryListener = object : DiscoveryListener {
        override fun onUpdateDiscoveredReaders(readers: List<STStripeReader>) {
            Logger.info(tag = TAG, message = "Found card readers: $readers")
            // Each call carries the full list as reported by discovery, so collectors should
            // replace their previous list rather than append to it.
            send(StripeEvent.ScanResult(readers))
        }
    }

    /**
     * Its update callbacks emit exactly the same events as the ones in terminalCardReaderListener,
     * so collectors cannot tell which listener reported an update.
     */
    val terminalLocalCardReaderListener = object : LocalReaderListener {
        override fun didAcceptTermsOfService() {
            Logger.info(TAG, "LocalReaderListener didAcceptTermsOfService() called")
        }

        override fun onFinishInstallingUpdate(
            update: STReaderSoftwareUpdate?,
            exception: STTerminalException?
        ) {
            // Only the presence of an exception decides the event. The update argument is ignored,
            // and a failure carries just the error code.
            val event = if (exception != null) {
                StripeEvent.UpdateFailed(exception.errorCode)
            } else {
                StripeEvent.FinishInstallingUpdate
            }
            send(event)
        }

        override fun onReportReaderSoftwareUpdateProgress(progress: Float) {
            send(StripeEvent.UpdateInProgress(progress))
        }

        // The cancelable is not kept, so nothing here offers a way to cancel the installation.
        override fun onStartInstallingUpdate(
            update: STReaderSoftwareUpdate,
            cancelable: Cancelable?
        ) {
            send(StripeEvent.ReaderUpdate.StartInstallingUpdate(update))
        }
    }

    /**
     * Reader-level callbacks. This is the only listener that feeds optionalOtaUpdateBatch, and it
     * turns display messages and slot events into UI-oriented events.
     */
    val terminalCardReaderListener = object : STReaderListener {
        override fun onDisconnect(reason: STDisconnectReason) {
            Logger.info(
                tag = TAG,
                message = "[onDisconnect] Reader disconnected reason:$reason"
            )
        }

        override fun onFinishInstallingUpdate(
            update: STReaderSoftwareUpdate?,
            exception: STTerminalException?
        ) {
            val event = if (exception != null) {
                StripeEvent.UpdateFailed(exception.errorCode)
            } else {
                StripeEvent.FinishInstallingUpdate
            }
            send(event)
        }

        override fun onReportAvailableUpdate(update: STReaderSoftwareUpdate) {
            Logger.info(tag = TAG, message = "onReportAvailableUpdate")
            // An available update is stored, not sent, so collectors of the shared flow never
            // receive UpdateAvailable from this path.
            _optionalOtaUpdateBatch.value = StripeEvent.ReaderUpdate.UpdateAvailable(update)
        }

        override fun onReportBatteryStatus(
            batteryLevel: Float,
            status: STBatteryStatus,
            isCharging: Boolean,
        ) {
            Logger.info(
                tag = TAG,
                message = "[onReportBatteryStatus] Battery level: $batteryLevel, status: $status, " +
                    "isCharging: $isCharging"
            )
            // The status is passed before the level, matching the CardReaderBatteryInfo parameter
            // order.
            send(StripeEvent.CardReaderBatteryInfo(status, batteryLevel))
        }

        override fun onReportLowBatteryWarning() {
            // Only the LOW status is given here; the level is whatever CardReaderBatteryInfo
            // defaults to.
            send(StripeEvent.CardReaderBatteryInfo(STBatteryStatus.LOW))
        }

        override fun onReportReaderDisplayMessage(message: STReaderDisplayMessage) {
            Logger.info(
                tag = TAG,
                message = "[onReportReaderDisplayMessage] Reader display message $message"
            )
            // Only five display messages produce events. TRY_ANOTHER_READ_METHOD and SWIPE_CARD
            // both become CannotReadChip. Every other message is logged above and then dropped.
            when (message) {
                STReaderDisplayMessage.INSERT_CARD -> send(StripeEvent.ChipCardDetected)
                STReaderDisplayMessage.MULTIPLE_CONTACTLESS_CARDS_DETECTED -> {
                    send(StripeEvent.MultipleCardTapped)
                }

                STReaderDisplayMessage.TRY_ANOTHER_READ_METHOD,
                STReaderDisplayMessage.SWIPE_CARD -> send(StripeEvent.CannotReadChip)

                STReaderDisplayMessage.INSERT_OR_SWIPE_CARD -> {
                    send(StripeEvent.InsertOrSwipeCard)
                }

                else -> {
                    // Do nothing
                }
            }
        }

        override fun onReportReaderEvent(event: STReaderEvent) {
            Logger.info(tag = TAG, message = "Reported reader event: $event")
            val slotStatus = when (event) {
                STReaderEvent.CARD_INSERTED -> StripeEvent.CardSlotStatus.CardInserted
                STReaderEvent.CARD_REMOVED -> StripeEvent.CardSlotStatus.CardRemoved
                // Any other reader event is treated as the card being removed
                else -> StripeEvent.CardSlotStatus.CardRemoved
            }
            // The result is always one of the two slot states, so collectors never see an unmapped
            // reader event.
            send(slotStatus)
        }

        override fun onReportReaderSoftwareUpdateProgress(progress: Float) {
            send(StripeEvent.UpdateInProgress(progress))
        }

        override fun onRequestReaderInput(options: STReaderInputOptions) {
            Logger.info(
                tag = TAG,
                message = "[onRequestReaderInput] Reader input options received $options"
            )
            // The options are logged but not inspected. Any input request emits the same
            // WaitingForCard event that a WAITING_FOR_INPUT payment status produces.
            send(StripeEvent.WaitingForCard)
        }

        override fun onStartInstallingUpdate(
            update: STReaderSoftwareUpdate,
            cancelable: Cancelable?
        ) {
            send(StripeEvent.ReaderUpdate.StartInstallingUpdate(update))
        }
    }

    val terminalInstanceListener = object : TerminalInstanceListener {
        override fun onTerminalInstanceNotReady() {
            // This is the only event in this class that comes from the ConnectivityError group.
            send(StripeEvent.ConnectivityError.TerminalInstanceNotReady)
        }
    }

    /**
     * All three offline callbacks only log. Forwarding failures and offline status changes never
     * reach the event flow.
     */
    val offlineListener = object : OfflineListener {
        override fun onForwardingFailure(exception: STTerminalException) {
            Logger.info(
                TAG,
                "onForwardingFailure exception code: ${exception.errorCode}, message: ${exception.errorMessage}"
            )
        }

        override fun onOfflineStatusChange(offlineStatus: STOfflineStatus) {
            Logger.info(TAG, "onOfflineStatusChange offlineStatus: $offlineStatus")
        }

        override fun onPaymentIntentForwarded(
            paymentIntent: STPaymentIntent,
            exception: STTerminalException?
        ) {
            Logger.info(
                TAG,
                "onPaymentIntentForwarded paymentIntent: $paymentIntent,\n" +
                    "                   exception code: ${exception?.errorCode} message: ${exception?.errorMessage}"
            )
        }
    }

    /**
     * A public entry point equal to send. It lets other code push its own events into the same
     * flow the listeners feed.
     */
    fun sendStripeEvent(event: StripeEvent) {
        send(event)
    }

    fun send(event: StripeEvent) {
        // Only the event's class name is logged, so payloads such as reader lists or progress
        // values stay out of this log line.
        Logger.info(TAG, "Terminal event sent: ${event::class.simpleName}")
        // The Boolean result is ignored. With DROP_OLDEST configured, tryEmit does not fail for a
        // full buffer anyway.
        eventChannel.tryEmit(event)
    }
}

// Stand-in for the card-reader SDK's callback interfaces (com.stripe.stripeterminal.external.callable,
// 3.x API), written from the callers in this repo: only the members they call.
package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.BatteryStatus
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.OfflineStatus
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderDisplayMessage
import com.stripe.stripeterminal.external.models.ReaderEvent
import com.stripe.stripeterminal.external.models.ReaderInputOptions
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.Refund
import com.stripe.stripeterminal.external.models.TerminalException

/**
 * Defines the callback shapes for terminal calls. A one-off operation ends in an onSuccess variant
 * that carries its result, or in onFailure with a TerminalException. Listeners receive ongoing
 * reader, connection and offline events, and most listener methods have empty default bodies, so
 * an implementer overrides only the events it needs.
 */
interface ErrorCallback {
    fun onFailure(e: TerminalException)
}

interface Callback : ErrorCallback {
    fun onSuccess()
}

interface ReaderCallback : ErrorCallback {
    fun onSuccess(reader: Reader)
}

interface PaymentIntentCallback : ErrorCallback {
    fun onSuccess(paymentIntent: PaymentIntent)
}

interface RefundCallback : ErrorCallback {
    fun onSuccess(refund: Refund)
}

/** Handle of a running operation; cancel reports its outcome to the given callback. */
interface Cancelable {
    val isCompleted: Boolean
    fun cancel(callback: Callback)
}

interface DiscoveryListener {
    fun onUpdateDiscoveredReaders(readers: List<Reader>)
}

interface ReaderListener {
    fun onBatteryLevelUpdate(batteryLevel: Float, batteryStatus: BatteryStatus, isCharging: Boolean) {}
    fun onFinishInstallingUpdate(update: ReaderSoftwareUpdate?, e: TerminalException?) {}
    fun onReportAvailableUpdate(update: ReaderSoftwareUpdate) {}
    fun onReportLowBatteryWarning() {}
    fun onReportReaderEvent(event: ReaderEvent) {}
    fun onReportReaderSoftwareUpdateProgress(progress: Float) {}
    fun onRequestReaderDisplayMessage(message: ReaderDisplayMessage) {}
    fun onRequestReaderInput(options: ReaderInputOptions) {}
    fun onStartInstallingUpdate(update: ReaderSoftwareUpdate, cancelable: Cancelable?) {}
}

interface TerminalListener {
    fun onConnectionStatusChange(connectionStatus: ConnectionStatus) {}
    fun onPaymentStatusChange(status: PaymentStatus) {}
    fun onUnexpectedReaderDisconnect(reader: Reader)
}

interface OfflineListener {
    fun onForwardingFailure(e: TerminalException)
    fun onOfflineStatusChange(offlineStatus: OfflineStatus)
    fun onPaymentIntentForwarded(paymentIntent: PaymentIntent, e: TerminalException?)
}

interface ConnectionTokenCallback {
    fun onSuccess(token: String)
    fun onFailure(e: ConnectionTokenException)
}

interface ConnectionTokenProvider {
    fun fetchConnectionToken(callback: ConnectionTokenCallback)
}

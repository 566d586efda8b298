/*
 * Wraps a single ePOS2 Printer built for one SDK model behind EpsonSdkPrinter. connect stores the
 * status listener, and the SDK event listeners set up in init forward events to it until
 * disconnect clears it. connect, disconnect and the simple access point connect run on the IO
 * dispatcher. The add methods queue commands in the SDK buffer, which sendPrintData sends and
 * clearBuffer empties. Callback-based SDK calls become suspending ones that resume exactly once.
 * Every SDK call that can throw goes through sdkCall, which logs an Epos2Exception and turns it
 * into false.
 */
package com.shopify.pos.printer.internal.epson

import android.content.Context
import android.graphics.Bitmap
import com.epson.epos2.ConnectionListener
import com.epson.epos2.Epos2CallbackCode
import com.epson.epos2.Epos2Exception
import com.epson.epos2.printer.Printer
import com.epson.epos2.printer.PrinterStatusInfo
import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.model.ConnectionStatus
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.PrinterModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonObject
import kotlin.coroutines.resume

/**
 * EpsonSdkPrinter over one ePOS2 Printer. The SDK's status events are passed on to the listener
 * given at connect; SDK errors give false or a failed result rather than an exception.
 */
internal class AndroidEpsonSdkPrinter(
    context: Context,
    private val sdkModel: Int,
) : EpsonSdkPrinter {

    /**
     * Created once, and used by every method for the life of this object.
     */
    private val printer = Printer(sdkModel, Printer.MODEL_ANK, context)
    /**
     * Null before connect and after disconnect; events that arrive while it is null are dropped.
     */
    private var statusListener: EpsonConnectionStatusListener? = null

    init {
        // EVENT_PAPER_OK counts as back online, and status events not listed here are ignored.
        printer.setStatusChangeEventListener { _, event ->
            val listener = statusListener ?: return@setStatusChangeEventListener
            when (event) {
                Printer.EVENT_ONLINE, Printer.EVENT_PAPER_OK ->
                    listener.onPrinterOnline(EpsonConnectionStatusListener.OnlineStatus.Online)
                Printer.EVENT_COVER_OPEN -> listener.onPrinterOnline(EpsonConnectionStatusListener.OnlineStatus.CoverOpen)
                Printer.EVENT_PAPER_EMPTY -> listener.onPrinterOnline(EpsonConnectionStatusListener.OnlineStatus.PaperEmpty)
                Printer.EVENT_PAPER_NEAR_END -> listener.onPrinterOnline(EpsonConnectionStatusListener.OnlineStatus.PaperLow)
                Printer.EVENT_OFFLINE -> listener.onPrinterOffline(EpsonConnectionStatusListener.OfflineReason.Offline)
                Printer.EVENT_POWER_OFF -> listener.onPrinterOffline(EpsonConnectionStatusListener.OfflineReason.PowerOff)
            }
        }
        // A dropped connection is reported as plain Offline, the same as EVENT_OFFLINE.
        printer.setConnectionEventListener { _, event ->
            if (event == ConnectionListener.EVENT_DISCONNECT) {
                statusListener?.onPrinterOffline(EpsonConnectionStatusListener.OfflineReason.Offline)
            }
        }
    }

    /**
     * Reads the SDK's status at call time and maps it through toConnectionStatus.
     */
    override fun getConnectionStatus(): ConnectionStatus = printer.status.toConnectionStatus()

    override fun startMonitor() {
        // Returns nothing, so a failure to start the monitor shows only in the log.
        sdkCall("startMonitor") { printer.startMonitor() }
    }

    override fun stopMonitor() {
        sdkCall("stopMonitor") { printer.stopMonitor() }
    }

    /**
     * The listener is set before connecting, so events raised during the connect already reach it;
     * it stays set even when the connect fails, which returns false.
     */
    override suspend fun connect(identifier: String, listener: EpsonConnectionStatusListener, timeout: Int): Boolean {
        statusListener = listener
        return withContext(Dispatchers.IO) {
            sdkCall("connect") { printer.connect(identifier, timeout) }
        }
    }

    /**
     * The listener is cleared only after the disconnect call returns, so events raised while
     * disconnecting can still reach it.
     */
    override suspend fun disconnect() {
        withContext(Dispatchers.IO) {
            sdkCall("disconnect") { printer.disconnect() }
        }
        statusListener = null
    }

    override fun clearBuffer() {
        printer.clearCommandBuffer()
    }

    override fun beginTransaction() {
        sdkCall("beginTransaction") { printer.beginTransaction() }
    }

    override fun endTransaction() {
        sdkCall("endTransaction") { printer.endTransaction() }
    }

    override fun addImage(bitmap: Bitmap) {
        sdkCall("addImage") {
            // Prints the whole bitmap from its top-left corner in one color, mono, with dithered
            // halftone, at IMAGE_BRIGHTNESS_VALUE, leaving compression to the SDK.
            printer.addImage(
                bitmap, 0, 0, bitmap.width, bitmap.height,
                Printer.COLOR_1, Printer.MODE_MONO, Printer.HALFTONE_DITHER,
                IMAGE_BRIGHTNESS_VALUE, Printer.COMPRESS_AUTO,
            )
        }
    }

    override fun addCut() {
        sdkCall("addCut") { printer.addCut(Printer.CUT_FEED) }
    }

    override fun addPulse() {
        sdkCall("addPulse") { printer.addPulse(Printer.DRAWER_2PIN, Printer.PULSE_100) }
    }

    /**
     * Sends the buffered commands and waits for the printer's answer, at most timeout ms plus a
     * second.
     */
    override suspend fun sendPrintData(timeout: Int): PrintResult {
        // The extra second gives the SDK's own send timeout room to answer first. E.g. a timeout
        // of 10000 waits up to 11000 ms; if no answer comes, code is null.
        val code = withTimeoutOrNull(timeout.toLong() + 1_000) {
            // The receive listener is set before sendData, so an answer cannot arrive before
            // anyone listens; it replaces any listener set by an earlier send.
            suspendCancellableCoroutine { continuation ->
                printer.setReceiveEventListener { _, code, _, _ ->
                    if (continuation.isActive) continuation.resume(code)
                }
                // If sendData throws, the wait ends at once with CODE_ERR_FAILURE instead of
                // running to the timeout.
                if (!sdkCall("sendData") { printer.sendData(timeout) } && continuation.isActive) {
                    continuation.resume(Epos2CallbackCode.CODE_ERR_FAILURE)
                }
            }
        }
        // Only CODE_SUCCESS succeeds; any other code, or null after a timeout, becomes a Failure
        // whose message carries that code.
        return if (code == Epos2CallbackCode.CODE_SUCCESS) {
            PrintResult.Success.Epson()
        } else {
            PrintResult.Failure(printerModel(), "Epson print failed with code $code")
        }
    }

    /**
     * Sends the settings JSON to the printer; identifier is the SDK timeout and id the printer's
     * administrator password.
     */
    override suspend fun setPrinterSettings(identifier: Int, query: JsonObject, id: String): Boolean {
        // This wait has no timeout of its own; it ends on the SDK callback, on a failed call, or
        // on cancellation.
        val code = suspendCancellableCoroutine { continuation ->
            printer.setSetPrinterSettingExListener { _, code ->
                if (continuation.isActive) continuation.resume(code)
            }
            // The settings go to the SDK as the JSON text of query.
            if (!sdkCall("setPrinterSettingEx") { printer.setPrinterSettingEx(identifier, query.toString(), id) } &&
                continuation.isActive
            ) {
                continuation.resume(Epos2CallbackCode.CODE_ERR_FAILURE)
            }
        }
        return code == Epos2CallbackCode.CODE_SUCCESS
    }

    /**
     * Connects to the printer's own access point at its fixed address.
     */
    override suspend fun connectToPrinterSimpleAP(timeout: Int): Boolean =
        withContext(Dispatchers.IO) {
            // Unlike connect, this sets no status listener.
            sdkCall("connectSimpleAP") { printer.connect(EPSON_SIMPLE_AP_TARGET, timeout) }
        }

    /**
     * Being inline, the block runs without a lambda allocation. Only Epos2Exception is caught; any
     * other exception still propagates to the caller.
     */
    private inline fun sdkCall(name: String, block: () -> Unit): Boolean = try {
        block()
        true
    } catch (e: Epos2Exception) {
        Logger.error(MODULE_TAG, "$name failed with status ${e.errorStatus}", e)
        false
    }

    /**
     * The checks run in priority order: no info or no connection, then offline, then cover open,
     * then paper empty, then paper near end. E.g. online with the cover open and no paper reports
     * CoverOpen.
     */
    private fun PrinterStatusInfo?.toConnectionStatus(): ConnectionStatus = when {
        this == null || connection != Printer.TRUE ->
            ConnectionStatus.Disconnected(ConnectionStatus.Reason.ConnectionFailure)
        online != Printer.TRUE -> ConnectionStatus.Disconnected(ConnectionStatus.Reason.Offline)
        coverOpen == Printer.TRUE -> ConnectionStatus.Connected(ConnectionStatus.Status.CoverOpen)
        paper == Printer.PAPER_EMPTY -> ConnectionStatus.Connected(ConnectionStatus.Status.PaperEmpty)
        paper == Printer.PAPER_NEAR_END -> ConnectionStatus.Connected(ConnectionStatus.Status.PaperLow)
        else -> ConnectionStatus.Connected(ConnectionStatus.Status.Online)
    }

    /**
     * Only the two supported SDK models map to a named model; any other reports Unknown in
     * failures.
     */
    private fun printerModel(): PrinterModel.Epson = when (sdkModel) {
        Printer.TM_M30III -> PrinterModel.Epson.TM30III
        Printer.TM_M30II -> PrinterModel.Epson.TM30II
        else -> PrinterModel.Epson.Unknown
    }

    private companion object {
        const val IMAGE_BRIGHTNESS_VALUE = 1.0
        const val MODULE_TAG = "EpsonSdkPrinter"
        const val EPSON_SIMPLE_AP_TARGET = "TCP:172.16.10.1"
    }
}

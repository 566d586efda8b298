/*
 * Turns an mPOP printer's scan and scanner-status flows into analytics events and app-facing
 * signals, using collectors launched in the injected background scope. Each register call starts
 * at most one collector job, kept in a nullable field. A repeat call is ignored until
 * unregisterBarcodeScannerEvents cancels both jobs and clears the fields. Scanned strings are sent
 * to analytics and then re-emitted on scanData. Status changes skip the flow's first value, then
 * report to analytics and run the caller's callback.
 */
package com.shopify.pos.printer.internal.star

import com.shopify.pos.printer.analytics.AnalyticsEvent
import com.shopify.pos.printer.analytics.AnalyticsReporter
import com.shopify.pos.printer.internal.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

internal class ScannerEventListenerImpl(
    private val analyticsReporter: AnalyticsReporter,
    private val backgroundScope: CoroutineScope
) : ScannerEventListener {
    // Scanner Event Job management
    private var barcodeScanEventJob: Job? = null
    private var barcodeScannerStatusEventJob: Job? = null

    /**
     * Has no replay and no buffer, so emit suspends until every current subscriber has taken the
     * value, and a scan emitted while nothing subscribes is lost.
     */
    private val _scanData = MutableSharedFlow<String>()
    override val scanData: SharedFlow<String> = _scanData.asSharedFlow()
    override fun registerBarcodeScanEvents(printer: StarMpopPrinter) {
        // no-op if this has already been registered
        if (barcodeScanEventJob != null) {
            return
        }

        Logger.debug("ScannerEventListener", "mPOP printer detected - registering for barcode scan events")

        // setup scanning
        barcodeScanEventJob = backgroundScope.launch {
            printer
                .mPopScanEventFlow
                .collect {
                    val analyticsEvent = AnalyticsEvent.MPOPScanEvent(
                        printerModel = printer.model,
                        connectionType = printer.connectionType,
                        isDefault = printer.isDefault,
                    )
                    analyticsReporter.sendEvent(analyticsEvent)
                    // The analytics event goes out before this emit, so every scan is reported
                    // even when no one collects scanData.
                    _scanData.emit(it)
                }
        }
    }

    override fun registerBarcodeStatusEvents(
        printer: StarMpopPrinter,
        onStatusChanged: suspend () -> Unit
    ) {
        // no-op if this has already been registered
        if (barcodeScannerStatusEventJob != null) {
            return
        }

        // setup status changes
        barcodeScannerStatusEventJob = backgroundScope.launch {
            // Ignore the first value emitted by the scanner status flow.
            val scannerStatusFlow = printer
                .mPopScannerStatusFlow
                .drop(1)

            scannerStatusFlow
                .collect { status ->
                    val info = "mPOP scanner status changed - emitting status changed event $status"
                    Logger.info("PrinterRegistry", info)

                    val analyticsEvent = AnalyticsEvent.MPOPScannerStatusUpdated(
                        printerModel = printer.model,
                        connectionType = printer.connectionType,
                        connectionStatus = status,
                        isDefault = printer.isDefault
                    )
                    analyticsReporter.sendEvent(analyticsEvent)

                    // Runs inside collect, so the next status is not handled until this suspend
                    // callback returns.
                    onStatusChanged()
                }
        }
    }

    override fun unregisterBarcodeScannerEvents() {
        barcodeScanEventJob?.cancel()
        // Resetting to null is what lets a later registerBarcodeScanEvents call start a fresh
        // collector.
        barcodeScanEventJob = null

        barcodeScannerStatusEventJob?.cancel()
        barcodeScannerStatusEventJob = null
    }
}

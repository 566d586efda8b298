/*
 * Connects a StarMpopPrinter's barcode scanner to a flow: the two register calls attach the status
 * and scan events, scanData carries what is scanned, and one call detaches both.
 */
package com.shopify.pos.printer.internal.star

import kotlinx.coroutines.flow.Flow

interface ScannerEventListener {

    /**
     * Each emitted string is one scanned barcode.
     */
    val scanData: Flow<String>

    /**
     * triggerScan is a suspending function handed over for the status events to call.
     */
    fun registerBarcodeStatusEvents(printer: StarMpopPrinter, triggerScan: suspend () -> Unit)

    fun registerBarcodeScanEvents(printer: StarMpopPrinter)

    /**
     * Drops both the status and the scan registrations.
     */
    fun unregisterBarcodeScannerEvents()
}

/*
 * Forwards each printer-list update from a flow to React Native as a PRINTER_LIST_RESULTS event
 * carrying an array of encoded printer info.
 */
package com.shopify.pos.printer.reactnative

import com.facebook.react.modules.core.DeviceEventManagerModule
import com.shopify.pos.kmmshared.reactnative.bridge.createWritableArray
import com.shopify.pos.kmmshared.reactnative.bridge.pushValue
import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.model.ReceiptPrinter
import kotlinx.coroutines.flow.Flow

/**
 * Listen for printer list updates and emit list of printers to RN Layer
 */
internal suspend fun observeDiscoveredPrinters(
    printerFlow: Flow<List<ReceiptPrinter>>,
    eventEmitter: DeviceEventManagerModule.RCTDeviceEventEmitter,
) {
    // collect suspends for as long as the flow keeps emitting, so the caller's coroutine stays
    // busy until the flow completes or is cancelled.
    printerFlow
        .collect {
            Logger.info("PrinterModule", "Received Printer List Update = $it")

            // A fresh array is built for each update, so every event carries the whole list, and
            // an empty list emits an empty array.
            val payload = createWritableArray()
            it.forEach { printer ->
                payload.pushValue(printer.encodeToPrinterInfo())
            }

            eventEmitter.emit(
                "PRINTER_LIST_RESULTS",
                payload
            )
        }
}

/*
 * Relays each scanned barcode string from the printers to React Native, logging it and emitting it
 * as a serialized BarcodeScannedEvent under the BARCODE_SCAN_RESULT event name.
 */
package com.shopify.pos.printer.reactnative

import com.shopify.pos.printer.internal.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Listen if any scan events are coming from any of the printers
 */
internal class BarcodeScanEventCollector(
    private val module: PrinterModuleCommon,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        Logger.info("PrinterModule", "scan event received $value")
        module.eventEmitter.emit(
            "BARCODE_SCAN_RESULT",
            RNSerialization.encode(
                BarcodeScannedEvent(value),
                BarcodeScannedEvent.serializer()
            )
        )
    }

}

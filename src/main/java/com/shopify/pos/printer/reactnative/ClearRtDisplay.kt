/*
 * Clears the display of an Epson RT receipt printer chosen by id or by default.
 */
package com.shopify.pos.printer.reactnative

import com.shopify.pos.printer.internal.epsonrt.EpsonRTPrinter
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier
import com.shopify.pos.printer.model.defaultOrFirstAvailable

internal suspend fun PrinterModuleCommon.clearRtDisplay(printerId: String?) {
    // A null id falls back to the snapshot's default or first available printer; the clear is
    // skipped when the chosen printer is missing or is not an EpsonRTPrinter.
    val printer = if (printerId != null) {
        printerManager.getPrinterById(ReceiptPrinterIdentifier(printerId))
    } else {
        printerManager.printerListSnapshot.defaultOrFirstAvailable()
    }
    (printer as? EpsonRTPrinter)?.clearDisplay()
}

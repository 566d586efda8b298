/*
 * Waits for a reachable printer of the given model on a USB or LIGHTNING_OR_BLUETOOTH connection,
 * prints a bill on it, and resolves the promise with its encoded info.
 */
package com.shopify.pos.printer.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.ReceiptPrinter

internal suspend fun PrinterModuleCommon.fetchUsbPrinter(printerModel: String, promise: Promise) {
    Logger.info("PrinterModule", "Fetching $printerModel usb printer")
    // The model is matched by its toModel() form with exact case, and the 30000 timeout is twice
    // that of the Bluetooth lookup.
    val receiptPrinter = printerManager.printers.waitForPrinterReachability(30000) { receiptPrinter: ReceiptPrinter ->
        receiptPrinter.model.toModel() == printerModel && (receiptPrinter.connectionType == ConnectionType.USB || receiptPrinter.connectionType == ConnectionType.LIGHTNING_OR_BLUETOOTH) && receiptPrinter.isReachable()
    }

    receiptPrinter?.let {
        printingDelegate.printShopifyBill(it)
    }

    // The promise resolves with null when no printer matched.
    promise.resolve(receiptPrinter?.let { it.encodeToPrinterInfo() })
}

/*
 * Waits for a reachable printer with a matching Bluetooth address, prints a bill on it, and
 * resolves the promise with its encoded info.
 */
package com.shopify.pos.printer.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.printer.internal.Logger

internal suspend fun PrinterModuleCommon.fetchBluetoothPrinter(bluetoothAddress: String, promise: Promise) {
    Logger.info("PrinterModule", "Fetching bluetooth printer with bt address $bluetoothAddress")

    // The address match ignores letter case, and the wait is bounded by the 15000L timeout.
    var printer = printerManager.printers.waitForPrinterReachability(15000L) { receiptPrinter ->
        receiptPrinter.identifier.value.lowercase() == bluetoothAddress.lowercase() &&
                receiptPrinter.isReachable()
    }

    printer?.let {
        printingDelegate.printShopifyBill(it)
    }

    // The promise resolves with null when no printer was found.
    promise.resolve(printer?.let { it.encodeToPrinterInfo() })
}

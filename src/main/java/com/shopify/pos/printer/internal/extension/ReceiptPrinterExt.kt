/*
 * Removes a Bluetooth receipt printer by passing this printer's identifier value to the supplied
 * delegate, which does the removal.
 */
package com.shopify.pos.printer.internal.extension

import com.shopify.pos.printer.internal.PrinterRegistry
import com.shopify.pos.printer.model.ReceiptPrinter
import kotlinx.coroutines.CoroutineScope

internal fun ReceiptPrinter.forgetBluetoothPrinter(
    bgScope: CoroutineScope,
    printerRegistry: PrinterRegistry,
    forgetBluetoothPrinterDelegate: (String) -> Unit
) {
    forgetBluetoothPrinterDelegate.invoke(this.identifier.value)
}

/*
 * Opens the cash drawer on the printer matching printerId, or on one picked from the current
 * printer list snapshot, then emits a CASH_DRAWER_OPEN_EVENT carrying a boolean for success.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.shopify.pos.printer.reactnative

import com.shopify.pos.printer.internal.epsonrt.EpsonRTPrinter
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.ReceiptPrinter
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier
import com.shopify.pos.printer.model.defaultOrFirstAvailable

suspend fun openCashDrawer(common: PrinterModuleCommon, printerId: String?) {
  // A non-null printerId looks that printer up; a null one falls back to defaultOrFirstAvailable
  // on the snapshot, and either path can yield null.
  val receiptPrinter: ReceiptPrinter? = if (printerId != null) {
    common.printerManager.getPrinterById(ReceiptPrinterIdentifier(printerId))
  } else {
    common.printerManager.printerListSnapshot.defaultOrFirstAvailable()
  }
  // Epson RT printers open the drawer themselves; all others go through the printing delegate.
  val result = when (receiptPrinter) {
    is EpsonRTPrinter -> receiptPrinter.openCashDrawer(receiptPrinter.model)
    // With no printer found, nothing is attempted and result stays null, so the event below
    // carries false.
    null -> null
    else -> common.printingDelegate.openCashDrawer(receiptPrinter)
  }
  // Only PrintResult.Success maps to true; any other result or null maps to false.
  common.eventEmitter.emit("CASH_DRAWER_OPEN_EVENT", result is PrintResult.Success)
}

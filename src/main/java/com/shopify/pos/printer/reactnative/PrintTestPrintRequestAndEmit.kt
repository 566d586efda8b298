/*
 * Sends a print request to the printer through the delegate, emits the results as
 * PRINT_RESULT_EVENT, and then returns that same list to the caller.
 */
package com.shopify.pos.printer.reactnative

import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.ReceiptPrinter

internal suspend fun PrinterModuleCommon.printTestPrintRequestAndEmit(
    printer: ReceiptPrinter,
    printRequest: PrintRequest,
): List<PrintResult> {
    val printResults = printingDelegate.printPrintRequest(printer, printRequest)
    eventEmitter.emit("PRINT_RESULT_EVENT", toRNPrintResults(printResults).encode())
    return printResults
}

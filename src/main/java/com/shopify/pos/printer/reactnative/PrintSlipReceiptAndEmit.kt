/*
 * Prints a slip receipt described by two React Native maps, and reports the outcome both as an
 * emitted event and as the return value.
 */
package com.shopify.pos.printer.reactnative

import com.facebook.react.bridge.ReadableMap
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.ReceiptPrinter
import com.shopify.pos.receipt.model.ReceiptPrintingConfig
import com.shopify.pos.receipt.model.SlipReceiptData

internal suspend fun PrinterModuleCommon.printSlipReceiptAndEmit(
    printer: ReceiptPrinter,
    slipReceiptDataMap: ReadableMap,
    receiptOptionsDataMap: ReadableMap,
): List<PrintResult> {
    // Both maps are decoded before printing starts, so a malformed map throws here and nothing is
    // printed or emitted.
    val slipReceiptData = RNSerialization.decode(slipReceiptDataMap, SlipReceiptData.serializer())
    val receiptOptions = RNSerialization.decode(receiptOptionsDataMap, ReceiptPrintingConfig.serializer())
    val printResults = printingDelegate.printSlipReceipt(
        printer = printer,
        data = slipReceiptData,
        config = receiptOptions,
    )
    eventEmitter.emit("PRINT_RESULT_EVENT", toRNPrintResults(printResults).encode())
    return printResults
}

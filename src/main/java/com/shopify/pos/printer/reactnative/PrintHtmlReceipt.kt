/*
 * Prints a set of HTML documents on the given printer through the printing delegate, emits the
 * encoded results as a PRINT_RESULT_EVENT and returns the same list.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.shopify.pos.printer.reactnative

import com.facebook.react.bridge.ReadableArray
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.ReceiptPrinter
import kotlinx.serialization.builtins.serializer

suspend fun printHtmlReceipt(
  common: PrinterModuleCommon,
  printer: ReceiptPrinter,
  htmls: ReadableArray,
  copyCount: Int,
): List<PrintResult> {
  // copyCount is forwarded unchanged as copies; zero or negative values are not checked here.
  val results = common.printingDelegate.printHtmlReceipt(
    printer = printer,
    htmls = RNSerialization.decode(htmls, String.serializer()),
    copies = copyCount,
  )
  common.eventEmitter.emit("PRINT_RESULT_EVENT", common.run { toRNPrintResults(results).encode() })
  return results
}

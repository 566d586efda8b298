/*
 * Decodes a cash tracking session from a React Native map, prints it through the printing
 * delegate, then emits the results as a PRINT_RESULT_EVENT and returns the same list to the
 * caller.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.shopify.pos.printer.reactnative

import com.facebook.react.bridge.ReadableMap
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.ReceiptPrinter
import com.shopify.pos.receipt.model.CashTrackingSession

suspend fun printCashTrackingReceipt(
  common: PrinterModuleCommon,
  printer: ReceiptPrinter,
  cashTrackingSession: ReadableMap,
): List<PrintResult> {
  val results = common.printingDelegate.printCashTrackingReceipt(
    printer = printer,
    cashTrackingSession = RNSerialization.decode(
      cashTrackingSession,
      CashTrackingSession.serializer(),
    ),
  )
  // toRNPrintResults and encode are called inside common.run so they resolve with
  // PrinterModuleCommon as receiver; the emit only happens after printing has returned.
  common.eventEmitter.emit("PRINT_RESULT_EVENT", common.run { toRNPrintResults(results).encode() })
  return results
}

/*
 * Prints a sales receipt: sends a PrintReceipt analytics event, decodes the receipt data and
 * printing options from React Native maps, prints through PrinterModuleCommon, then emits the
 * results as a PRINT_RESULT_EVENT and returns them.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.shopify.pos.printer.reactnative

import com.facebook.react.bridge.ReadableMap
import com.shopify.pos.printer.analytics.AnalyticsEvent
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.ReceiptPrinter
import com.shopify.pos.receipt.model.ReceiptData
import com.shopify.pos.receipt.model.ReceiptPrintingConfig

suspend fun printSalesReceipt(
  common: PrinterModuleCommon,
  printer: ReceiptPrinter,
  type: String,
  source: String,
  app: String,
  orderTransactionId: String?,
  acceptsMarketing: Boolean?,
  orderId: String?,
  receiptDataMap: ReadableMap,
  receiptOptionsDataMap: ReadableMap,
): List<PrintResult> {
  // Analytics is sent first, ahead of decoding, so it goes out even when a map later fails to
  // decode; model, connection type and identifier are read from the printer itself.
  common.analyticsReporter.sendEvent(
    AnalyticsEvent.PrintReceipt(
      printerModel = printer.model,
      connectionType = printer.connectionType,
      receiptType = type,
      source = source,
      app = app,
      printerId = printer.identifier,
      orderTransactionId = orderTransactionId,
      acceptsMarketing = acceptsMarketing,
      orderId = orderId,
    ),
  )
  // Unlike the cash tracking and HTML receipts, printing goes through common.printOutSalesReceipt
  // rather than calling printingDelegate directly.
  val results = common.printOutSalesReceipt(
    printer = printer,
    data = RNSerialization.decode(receiptDataMap, ReceiptData.serializer()),
    printingConfig = RNSerialization.decode(
      receiptOptionsDataMap,
      ReceiptPrintingConfig.serializer(),
    ),
  )
  common.eventEmitter.emit("PRINT_RESULT_EVENT", common.run { toRNPrintResults(results).encode() })
  return results
}

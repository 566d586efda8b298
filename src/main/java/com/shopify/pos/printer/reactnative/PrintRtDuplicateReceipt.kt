package com.shopify.pos.printer.reactnative

import com.shopify.pos.printer.internal.epsonrt.EpsonRTPrinter
import com.shopify.pos.printer.internal.epsonrt.EpsonRtResponseWrapper

/**
 * Only for Epson RT printers; both lookup values may be null and are passed through unchanged.
 */
suspend fun printRtDuplicateReceipt(
  printer: EpsonRTPrinter,
  orderDate: String?,
  fiscalReceiptNumber: String?
): EpsonRtResponseWrapper<Boolean> {
  return printer.printDuplicateReceipt(orderDate, fiscalReceiptNumber)
}

package com.shopify.pos.printer.reactnative

import com.shopify.pos.printer.internal.epsonrt.EpsonRTPrinter
import com.shopify.pos.printer.internal.epsonrt.EpsonRtResponseWrapper

/**
 * Only for Epson RT printers; the wrapped result carries a String.
 */
suspend fun printRtXReport(printer: EpsonRTPrinter): EpsonRtResponseWrapper<String> {
  return printer.printXReport()
}

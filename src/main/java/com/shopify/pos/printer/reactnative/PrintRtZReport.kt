/*
 * Prints a Z report directly on an Epson RT printer and returns its wrapped String response,
 * emitting no event and bypassing the printing delegate.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.shopify.pos.printer.reactnative

import com.shopify.pos.printer.internal.epsonrt.EpsonRTPrinter
import com.shopify.pos.printer.internal.epsonrt.EpsonRtResponseWrapper

suspend fun printRtZReport(printer: EpsonRTPrinter): EpsonRtResponseWrapper<String> {
  return printer.printZReport()
}

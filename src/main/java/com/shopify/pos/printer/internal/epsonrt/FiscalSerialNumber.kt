/*
 * Splits a printer response string, at construction, into a serial number and a printer model.
 */
package com.shopify.pos.printer.internal.epsonrt

import com.shopify.pos.printer.model.PrinterModel

internal data class FiscalSerialNumber(val responseData: String) {
    private val startPoint = 2
    /**
     * Drops the first two characters, so "XY1234" yields "1234".
     */
    val serialNumber: String = responseData.substring(startPoint)
    private val modelNumberIndexStart = 8
    private val modelNumberIndexEnd = 10
    /**
     * Reads indices 8 and 9; input shorter than 10 characters throws, and unlisted codes give
     * Unknown.
     */
    val printerModel = when (responseData.substring(modelNumberIndexStart, modelNumberIndexEnd)) {
        "EB" -> PrinterModel.Epson.FP81IIRT
        "EC" -> PrinterModel.Epson.FP90IIIRT
        "EX" -> PrinterModel.Epson.FP81IIRT
        "EY" -> PrinterModel.Epson.FP90IIIRT
        else -> PrinterModel.Epson.Unknown
    }
}

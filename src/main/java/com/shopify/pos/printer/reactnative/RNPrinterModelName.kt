/*
 * Maps each printer model to a fixed uppercase string code.
 */
package com.shopify.pos.printer.reactnative

import com.shopify.pos.printer.model.PrinterModel

internal fun PrinterModel.toModel(): String {
    // There is no else branch, so any new PrinterModel case fails to compile here until it is
    // given a code.
    return when (this) {
        PrinterModel.StarMicronics.Mpop -> "STAR_MPOP"
        PrinterModel.StarMicronics.Tsp100 -> "STAR_TSP100"
        PrinterModel.StarMicronics.Tsp100IV -> "STAR_TSP100IV"
        PrinterModel.StarMicronics.Tsp650 -> "STAR_TSP650"
        PrinterModel.StarMicronics.McPrint3 -> "STAR_MCPRINT3"
        PrinterModel.Epson.TM30II -> "EPSON_TM30II"
        PrinterModel.Epson.TM30III -> "EPSON_TM30III"
        PrinterModel.Epson.FP81IIRT -> "EPSON_FP81IIRT"
        PrinterModel.Epson.FP90IIIRT -> "EPSON_FP90IIIRT"
        // Unlike the other Epson cases, Unknown maps to a code with no vendor prefix.
        PrinterModel.Epson.Unknown -> "UNKNOWN"
        PrinterModel.Preview-> "PREVIEW"
    }
}

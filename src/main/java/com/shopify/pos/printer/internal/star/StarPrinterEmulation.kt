/*
 * Maps each Star Micronics printer model to the StarIoExt command emulation used for it; the when
 * has no else, so every model needs its own branch.
 */
package com.shopify.pos.printer.internal.star

import com.shopify.pos.printer.model.PrinterModel
import com.starmicronics.starioextension.StarIoExt

internal fun PrinterModel.StarMicronics.getEmulation() : StarIoExt.Emulation {
    return when (this) {
        PrinterModel.StarMicronics.Tsp100IV,
        PrinterModel.StarMicronics.Mpop,
        PrinterModel.StarMicronics.McPrint3 -> StarIoExt.Emulation.StarPRNT
        PrinterModel.StarMicronics.Tsp650 -> StarIoExt.Emulation.StarLine
        PrinterModel.StarMicronics.Tsp100 -> StarIoExt.Emulation.StarGraphic
    }
}

package com.shopify.pos.printer.internal.star

import com.shopify.pos.printer.model.PrinterModel

/**
 * Always targets the printer through its port info; the manager wrapper is not consulted.
 */
internal fun getTargetPrinterDataFromReactiveConnection(
    model: PrinterModel.StarMicronics,
    portInfo: PortInfo,
    starIoExtManagerWrapper: StarIoExtManagerWrapper,
): TargetPrinterData = TargetPrinterData.PortInfo(model, portInfo)

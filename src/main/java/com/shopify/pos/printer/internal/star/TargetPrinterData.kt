/*
 * Identifies a target Star Micronics printer either through its port info or through a port
 * object, with every variant carrying the model.
 */
package com.shopify.pos.printer.internal.star

import com.shopify.pos.printer.model.PrinterModel

internal sealed class TargetPrinterData {
    abstract val model: PrinterModel.StarMicronics

    data class PortInfo(
        override val model: PrinterModel.StarMicronics,
        val portInfo: com.shopify.pos.printer.internal.star.PortInfo
    ) : TargetPrinterData()

    /**
     * The wrapped port may be null.
     */
    data class Port(
        override val model: PrinterModel.StarMicronics,
        val port: StarPort?
    ) : TargetPrinterData()
}

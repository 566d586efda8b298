/*
 * Closed set of simulator requests, so a when over them can be exhaustive: search by type and
 * brand, status read for a port, and writing a bitmap to a port.
 */
package com.shopify.pos.printer.internal.simulator.model

import android.graphics.Bitmap

internal sealed class SimulatorEvent {

    data class SearchPrinter(
        val printerType: PrinterType,
        val printerBrand: PrinterBrand,
    ) : SimulatorEvent()

    data class GetPrinterStatus(
        val portInfo: SimulationPort,
        val portName: String,
    ) : SimulatorEvent()

    data class WritePort(
        val portInfo: SimulationPort,
        val portName: String,
        val imageData: Bitmap,
    ) : SimulatorEvent()
}

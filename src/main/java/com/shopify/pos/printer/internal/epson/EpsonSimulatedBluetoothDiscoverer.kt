/*
 * Asks the simulation engine for Bluetooth printers of PrinterBrand.EPSON and turns each port it
 * reports into a simulated printer. discoverPrinters sends one SearchPrinter event and suspends
 * until the engine answers. Each SimulationPort in the reply is mapped to EpsonDeviceInfoData by
 * toEpsonDeviceInfo and then handed to the factory's createSimulated.
 */
package com.shopify.pos.printer.internal.epson

import com.shopify.pos.printer.internal.DiscoveryType
import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.internal.PrinterDiscoverer
import com.shopify.pos.printer.internal.simulator.SimulationEngine
import com.shopify.pos.printer.internal.simulator.model.PrinterBrand
import com.shopify.pos.printer.internal.simulator.model.PrinterType
import com.shopify.pos.printer.internal.simulator.model.SimulationPort
import com.shopify.pos.printer.internal.simulator.model.SimulatorEvent
import com.shopify.pos.printer.internal.simulator.network.Message
import com.shopify.pos.printer.model.ReceiptPrinter

/**
 * Finds Epson printers that the simulation engine reports over simulated Bluetooth rather than real
 * hardware.
 */
internal class EpsonSimulatedBluetoothDiscoverer(
    private val simulationEngine: SimulationEngine,
    private val epsonPrinterFactory: EpsonPrinterFactory,
) : PrinterDiscoverer {
    override val discoveryType: DiscoveryType = DiscoveryType.SIMULATED_BLUETOOTH

    override suspend fun discoverPrinters(): List<ReceiptPrinter> {
        Logger.debug(
            tag = "EpsonSimulatedBluetoothDiscoverer",
            message = "Discovering simulated bluetooth printers...",
        )

        val event = SimulatorEvent.SearchPrinter(
            printerType = PrinterType.BLUETOOTH,
            printerBrand = PrinterBrand.EPSON,
        )

        // The reply is read as a SearchPrinterResponse, and no reply at all ends discovery with an
        // empty list instead of an error.
        val response = simulationEngine.send(event) as Message.SimulatorEventResponse.SearchPrinterResponse?
            ?: return emptyList()

        // A reply whose ports are null also gives an empty list; otherwise there is one printer
        // per port, in the engine's order.
        return response.ports?.map { port ->
            epsonPrinterFactory.createSimulated(port.toEpsonDeviceInfo())
        } ?: emptyList()
    }

    /**
     * The port's mac fills both bdAddress and macAddress, and its model string feeds the name, the
     * model and the SDK model; a string that getEpsonSdkModelFromModelString doesn't match gives
     * sdkModel 0.
     */
    private fun SimulationPort.toEpsonDeviceInfo(): EpsonDeviceInfo = EpsonDeviceInfoData(
        bdAddress = mac,
        deviceName = model,
        macAddress = mac,
        model = epsonModelFromName(model),
        sdkModel = getEpsonSdkModelFromModelString(model) ?: 0,
        target = port,
    )
}

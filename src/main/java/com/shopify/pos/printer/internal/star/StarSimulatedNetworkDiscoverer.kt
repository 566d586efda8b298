/*
 * Finds simulated Star network printers through the SimulationEngine, following the same steps as
 * the Bluetooth simulator. It sends a Network, Star SearchPrinter event and treats the reply as a
 * SearchPrinterResponse. Each reported port becomes a SimulatedPortInfo, which StarPrinterFactory
 * turns into a ReceiptPrinter with connection type SIMULATED_NETWORK. Each call runs a fresh
 * search and stores no results.
 */
package com.shopify.pos.printer.internal.star

import com.shopify.pos.printer.internal.DiscoveryType
import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.internal.PrinterDiscoverer
import com.shopify.pos.printer.internal.simulator.SimulationEngine
import com.shopify.pos.printer.internal.simulator.model.PrinterBrand
import com.shopify.pos.printer.internal.simulator.model.PrinterType
import com.shopify.pos.printer.internal.simulator.model.SimulatorEvent
import com.shopify.pos.printer.internal.simulator.network.Message
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.ReceiptPrinter

internal class StarSimulatedNetworkDiscoverer(
    private val simulationEngine: SimulationEngine,
    private val starPrinterFactory: StarPrinterFactory,
) : PrinterDiscoverer {
    override val discoveryType: DiscoveryType = DiscoveryType.SIMULATED_NETWORK

    override suspend fun discoverPrinters(): List<ReceiptPrinter> {
        Logger.debug(
            tag = "StarSimulatedNetworkDiscoverer",
            message = "Discovering simulated network printers...",
        )

        val event = SimulatorEvent.SearchPrinter(
            printerType = PrinterType.NETWORK,
            printerBrand = PrinterBrand.STAR,
        )

        // Null falls through to the empty-list return; a non-null reply of another Message type
        // throws ClassCastException here instead of being ignored.
        val response = simulationEngine.send(event) as Message.SimulatorEventResponse.SearchPrinterResponse?
            ?: return emptyList()

        // Missing ports also give an empty list; otherwise, for example, three ports give three
        // printers in the same order.
        return response.ports?.map { port ->
            starPrinterFactory.create(
                portInfo = SimulatedPortInfo(port),
                connectionType = ConnectionType.SIMULATED_NETWORK,
            )
        } ?: emptyList()
    }
}

/*
 * Presents a simulated printer as an Epson connection by forwarding all work to a
 * SimulatedPrinterConnectionDelegate. The delegate is built from a SimulationPort made of the
 * device's MAC address, device name and target. That delegate also owns the connection status flow
 * exposed here. Lifecycle calls (resume, pause, destroy) and print requests are passed straight to
 * it, and it is resumed once during construction.
 */
package com.shopify.pos.printer.internal.epson

import com.shopify.pos.printer.internal.PrinterConnection
import com.shopify.pos.printer.internal.simulator.SimulatedPrinterConnectionDelegate
import com.shopify.pos.printer.internal.simulator.SimulationEngine
import com.shopify.pos.printer.internal.simulator.model.SimulationPort
import com.shopify.pos.printer.model.ConnectionStatus
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.PrinterModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Prints to a simulated Epson printer.
 */
internal class EpsonPrinterSimulationBasedConnection internal constructor(
    override val epsonDeviceInfo: EpsonDeviceInfo,
    private val simulationEngine: SimulationEngine,
    private val backgroundScope: CoroutineScope,
    private val simulationPort: SimulationPort = SimulationPort(
        mac = epsonDeviceInfo.macAddress,
        model = epsonDeviceInfo.deviceName,
        port = epsonDeviceInfo.target
    ),
    private val simulatedPrinterConnectionDelegate: SimulatedPrinterConnectionDelegate =
        SimulatedPrinterConnectionDelegate(
            simulationPort = simulationPort,
            backgroundScope = backgroundScope,
            simulationEngine = simulationEngine
        )
) : PrinterConnection.EpsonPrinterConnection {

    /**
     * Will be simulated bluetooth.
     */
    override val connectionType: ConnectionType = ConnectionType.SIMULATED_BLUETOOTH

    /**
     * The connection status of the simulated printer.
     */
    override val connectionStatus: StateFlow<ConnectionStatus> =
        simulatedPrinterConnectionDelegate.connectionStatus

    /**
     * Property initializers run before this block, so connectionStatus already refers to the
     * delegate's flow when resume starts.
     */
    init {
        // Resume the connection delegate right away.
        simulatedPrinterConnectionDelegate.resume()
    }

    /**
     * Destroy the connection.
     */
    override fun destroy() {
        // Destroying has no teardown of its own; it takes the same path as pause.
        pause()
    }

    /**
     * Pause the connection.
     */
    override fun pause() {
        simulatedPrinterConnectionDelegate.pause()
    }

    /**
     * Process a print request.
     */
    override suspend fun process(request: PrintRequest): PrintResult {
        // The specific Epson model is not passed on, so the delegate handles every request as
        // PrinterModel.Epson.Unknown.
        return simulatedPrinterConnectionDelegate.process(request, PrinterModel.Epson.Unknown)
    }

    /**
     * Resume the connection.
     */
    override fun resume() {
        simulatedPrinterConnectionDelegate.resume()
    }
}

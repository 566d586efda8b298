/*
 * Presents a simulated Star printer through the same connection interface as a real one, handing
 * its behaviour to a SimulatedPrinterConnectionDelegate. By default the delegate is built from a
 * SimulationPort holding the port info's MAC address, model name and port name, plus the
 * background scope and simulation engine. Connection status, pausing, resuming and printing all go
 * to that delegate, and the init block calls resume once the properties are set. The mPop scanner
 * reports a fixed Connected status with no scan events, and auto connection is refused.
 */
package com.shopify.pos.printer.internal.star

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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow

internal class StarPrinterSimulationBasedConnection(
    override val portInfo: PortInfo,
    override val connectionType: ConnectionType,
    private val backgroundScope: CoroutineScope,
    private val simulationEngine: SimulationEngine,
    private val simulationPort: SimulationPort = SimulationPort(
        mac = portInfo.macAddress,
        model = portInfo.modelName,
        port = portInfo.portName,
    ),
    private val simulatedPrinterConnectionDelegate: SimulatedPrinterConnectionDelegate = SimulatedPrinterConnectionDelegate(
        simulationPort = simulationPort,
        backgroundScope = backgroundScope,
        simulationEngine = simulationEngine,
    ),
) : PrinterConnection.StarPrinterConnection {


    override val connectionStatus: StateFlow<ConnectionStatus> = simulatedPrinterConnectionDelegate.connectionStatus

    override val mPopBarcodeScanEventData: Flow<String> = emptyFlow()

    override val mPopBarcodeScannerStatus: StateFlow<StarMpopPrinter.ScannerStatus> =
        MutableStateFlow<StarMpopPrinter.ScannerStatus>(StarMpopPrinter.ScannerStatus.Connected).asStateFlow()


    override fun destroy() = pause()

    override fun pause() {
        simulatedPrinterConnectionDelegate.pause()
    }

    override suspend fun process(
        request: PrintRequest,
        printerModel: PrinterModel.StarMicronics
    ): PrintResult {
        return simulatedPrinterConnectionDelegate.process(request, printerModel)
    }

    override fun resume() {
        simulatedPrinterConnectionDelegate.resume()
    }


    /**
     * This init block comes after every property initializer, so connectionStatus is already bound
     * to the delegate when resume runs.
     */
    init {
        resume()
    }


    override suspend fun toggleAutoConnection(
        portName: String,
        timeoutMillis: Long,
    ): Boolean {
        throw UnsupportedOperationException("The Auto Connection setting is only available for bluetooth printer connections")
    }

}

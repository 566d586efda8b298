/*
 * Tracks and drives a simulated printer through a SimulationEngine. resume starts a background
 * loop that, after each polling interval, asks the engine for the printer's status on the
 * configured port and maps the reply into the connectionStatus StateFlow. pause cancels that loop.
 * resume starts a new loop only when none is held, so repeated resume calls do not stack loops.
 * process renders the request to a bitmap and sends it as a port write, and reports success
 * whenever the engine answers; the status reads Online until the first poll.
 */
package com.shopify.pos.printer.internal.simulator

import com.shopify.pos.printer.internal.simulator.model.SimulationPort
import com.shopify.pos.printer.internal.simulator.model.SimulatorEvent
import com.shopify.pos.printer.internal.simulator.network.Message
import com.shopify.pos.printer.model.ConnectionStatus
import com.shopify.pos.printer.model.PaperWidth
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.PrinterModel
import com.shopify.pos.printer.model.previewBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * statusPollingIntervalMillis defaults to 5000 ms. It is the wait before every poll, including the
 * first.
 */
internal class SimulatedPrinterConnectionDelegate(
    private val simulationPort: SimulationPort,
    private val backgroundScope: CoroutineScope,
    private val simulationEngine: SimulationEngine,
    private val statusPollingIntervalMillis: Long = 5.seconds.inWholeMilliseconds
) {
    /**
     * Null means no monitoring loop is running. resume and pause use this field as their only
     * guard.
     */
    private var connectionStatusMonitoringJob: Job? = null
    private val _connectionStatus: MutableStateFlow<ConnectionStatus> =
        MutableStateFlow(ConnectionStatus.Connected(ConnectionStatus.Status.Online))
    val connectionStatus: StateFlow<ConnectionStatus> = _connectionStatus.asStateFlow()

    private fun monitorConnectionStatus(
        scope: CoroutineScope,
        port: SimulationPort,
        engine: SimulationEngine,
        connectionStatusFlow: MutableStateFlow<ConnectionStatus>
    ): Job {
        // The loop runs until the job or its scope is cancelled. Because delay suspends, a cancel
        // from pause takes effect during the wait.
        return scope.launch {
            while (this.isActive) {
                delay(statusPollingIntervalMillis)
                // portInfo comes from the field while portName comes from the port parameter;
                // resume passes the same object for both. A null reply counts as offline.
                val response = engine.send(
                    SimulatorEvent.GetPrinterStatus(
                        portInfo = simulationPort,
                        portName = port.port
                    )
                ) as Message.SimulatorEventResponse.GetPrinterStatusResponse?
                if (response == null || response.isConnected.not()) {
                    connectionStatusFlow.value =
                        ConnectionStatus.Disconnected(ConnectionStatus.Reason.Offline)
                    // continue skips the status mapping and goes straight to the next delay.
                    continue
                }

                // The order of checks sets the priority: an open cover outranks any paper state,
                // and "low" is checked before "empty". For example, an open cover with paper
                // "empty" reports CoverOpen. Any other paperStatus value, including null, reports
                // Online.
                if (response.isCoverOpen) {
                    connectionStatusFlow.value =
                        ConnectionStatus.Connected(ConnectionStatus.Status.CoverOpen)
                } else if (response.paperStatus == "low") {
                    connectionStatusFlow.value =
                        ConnectionStatus.Connected(ConnectionStatus.Status.PaperLow)
                } else if (response.paperStatus == "empty") {
                    connectionStatusFlow.value =
                        ConnectionStatus.Connected(ConnectionStatus.Status.PaperEmpty)
                } else {
                    connectionStatusFlow.value =
                        ConnectionStatus.Connected(ConnectionStatus.Status.Online)
                }
            }
        }
    }

    fun pause() {
        connectionStatusMonitoringJob?.cancel()
        connectionStatusMonitoringJob = null
    }

    suspend fun process(request: PrintRequest, model: PrinterModel): PrintResult {
        // Star models render at their own paper width, while Epson and Preview always render at
        // three inches.
        val bitmap = when (model) {
            is PrinterModel.StarMicronics -> {
                request.previewBitmap(model.paperWidth)
            }
            is PrinterModel.Epson -> {
                request.previewBitmap(PaperWidth.THREE_INCH)
            }
            is PrinterModel.Preview -> request.previewBitmap(PaperWidth.THREE_INCH)
        }
        // Success needs only a non-null WritePortResponse; its contents are not read, and the
        // success type is Star for every model. A null reply becomes a Failure for the given
        // model.
        val response = simulationEngine.send(
            SimulatorEvent.WritePort(
                portInfo = simulationPort,
                portName = simulationPort.port,
                imageData = bitmap
            )
        ) as Message.SimulatorEventResponse.WritePortResponse?
        return response?.let { PrintResult.Success.Star() } ?: PrintResult.Failure(model)
    }

    fun resume() {
        // The null check makes resume a no-op while a loop is running. After pause clears the job,
        // the next resume starts a new loop that waits a full interval before it polls.
        if (connectionStatusMonitoringJob == null) {
            connectionStatusMonitoringJob = monitorConnectionStatus(
                scope = backgroundScope,
                port = simulationPort,
                engine = simulationEngine,
                connectionStatusFlow = _connectionStatus
            )
        }
    }
}

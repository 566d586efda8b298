package com.shopify.pos.printer.internal.epson

import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.model.ConnectionStatus
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Epson printer reactive connection implementation which uses features exposed by the Epson SDK to handle reactive
 * disconnections and reconnections with the Epson printer.
 */
internal class EpsonPrinterReactiveConnection internal constructor(
    epsonDeviceInfo: EpsonDeviceInfo,
    private val epsonClient: EpsonClient,
    bgScope: CoroutineScope,
    connectionType: ConnectionType,
) : EpsonPrinterConnectionImpl(epsonDeviceInfo, bgScope, connectionType) {

    /**
     * Connecting starts as soon as the object is built, so callers never need to call resume for
     * the first attempt.
     */
    init {
        resume()
    }

    /**
     * Starts polling for a reconnection to the Epson printer, unless polling is already running.
     */
    private fun attemptReconnectToPrinter() {
        // The null check keeps a second power-off event from starting a parallel polling loop; the
        // job is never cleared here once set.
        if (printerPollingJob == null) {
            printerPollingJob = pollForReconnection(bgScope)
        }
    }

    /**
     * Connects to the Epson printer and starts the printer monitor.
     */
    private suspend fun connectToPrinterImpl(): Boolean =
        connectToPrinter { startMonitor() }

    /**
     * Tries to reconnect to the Epson printer at regular intervals until it succeeds.
     */
    private fun pollForReconnection(scope: CoroutineScope): Job {
        return scope.launch {
            while (isActive) {
                // The wait comes before each attempt, so the first retry happens 5 seconds after
                // the failure that triggered polling.
                delay(5_000)
                Logger.debug("EpsonPrinterReactiveConnection", "Attempting to reconnect to Epson printer...")
                val connected = connectToPrinterImpl()
                if (connected) {
                    // Leaving the loop ends the job; success status is assumed to be set inside
                    // connectToPrinter.
                    break
                } else {
                    // Each failed retry republishes Disconnected so observers keep seeing the
                    // failure while polling continues.
                    connectionStatusFlow.value = ConnectionStatus.Disconnected(ConnectionStatus.Reason.ConnectionFailure)
                    Logger.debug("EpsonPrinterReactiveConnection", "Failed to reconnect to Epson printer")
                }
            }
        }
    }

    /**
     * Stops the Epson printer monitor's reactive callbacks.
     */
    override suspend fun onDisconnectFromPrinter(
        printer: EpsonSdkPrinter,
    ) {
        printer.stopMonitor()
    }

    /**
     * A power-off reported by the monitor hands recovery to the polling loop instead of failing
     * immediately.
     */
    override fun onPrinterOfflineOnPowerOff() {
        attemptReconnectToPrinter()
    }

    /**
     * Sends the print request to the Epson printer.
     */
    override suspend fun process(request: PrintRequest): PrintResult {
        // The instance is null until resume has fetched it, so a request arriving early fails
        // instead of waiting.
        val printer = printerInstance
            ?: return PrintResult.Failure(
                epsonDeviceInfo.modelName,
                "Printer instance not found"
            )
        return epsonClient.print(printer, request)
            ?: PrintResult.Failure(
                epsonDeviceInfo.modelName,
                "Printer instance not found",
            )
    }

    /**
     * Obtains the printer instance and connects to it, falling back to reconnection polling on failure.
     */
    override fun resume() {
        bgScope.launch {
            // The printer instance is fetched again on every resume, replacing any earlier one.
            printerInstance = epsonClient.getPrinter(
                epsonDeviceInfo.sdkModel,
            )

            val connected = connectToPrinterImpl()
            if (!connected) {
                Logger.debug("EpsonPrinterReactiveConnection", "Initial connection attempt failed, attempting to reconnect")
                // Failure status is published before polling starts, so observers see the
                // disconnect during the first 5-second wait.
                connectionStatusFlow.value = ConnectionStatus.Disconnected(ConnectionStatus.Reason.ConnectionFailure)
                attemptReconnectToPrinter()
            }
        }
    }
}

/*
 * Tracks a network Star printer's connection state by polling it on a fixed interval, and sends
 * print jobs straight to the client. Construction starts a coroutine in the given background
 * scope. That coroutine waits one interval, asks the client for the status, converts it with
 * toConnectionStatus and emits it into a state flow. pause cancels the coroutine and resume
 * relaunches it, with the job field recording whether one is running; destroy just pauses. The
 * mPop scanner flows are fixed: no scan events and a None status.
 */
package com.shopify.pos.printer.internal.star

import com.shopify.pos.printer.internal.PrinterConnection
import com.shopify.pos.printer.model.ConnectionStatus
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.PrinterModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * With the default interval of 10000 ms, the status refreshes every 10 seconds.
 */
internal class StarPrinterPollBasedConnection(
    override val portInfo: PortInfo,
    private val starClient: StarClient,
    private val backgroundScope: CoroutineScope,
    private val statusPollingIntervalMillis: Long = 10000,
) : PrinterConnection.StarPrinterConnection {

    /**
     * Non-null while a loop is running; resume checks it so that a second loop is not launched,
     * and pause nulls it so that a later resume can launch a new one.
     */
    private var connectionStatusMonitoringJob: Job? = null

    /**
     * Starts as connected and online, and collectors see that value until the first poll
     * completes.
     */
    private val _connectionStatus = MutableStateFlow<ConnectionStatus>(ConnectionStatus.Connected(ConnectionStatus.Status.Online))

    override val connectionStatus: StateFlow<ConnectionStatus> = _connectionStatus.asStateFlow()

    override val connectionType: ConnectionType = ConnectionType.NETWORK

    override val mPopBarcodeScanEventData: Flow<String> = emptyFlow()

    override val mPopBarcodeScannerStatus: StateFlow<StarMpopPrinter.ScannerStatus> =
        MutableStateFlow<StarMpopPrinter.ScannerStatus>(StarMpopPrinter.ScannerStatus.None).asStateFlow()

    init {
        resume()
    }

    private fun monitorConnectionStatus(
        coroutineScope: CoroutineScope,
        portInfo: PortInfo,
        starClient: StarClient,
        connectionStatus: MutableStateFlow<ConnectionStatus>
    ) =
        coroutineScope.launch {
            while (isActive) {
                // Because the wait comes before the read, the first status query happens a full
                // interval after resume.
                delay(statusPollingIntervalMillis)
                val status = starClient.retrievePrinterStatus(portInfo = portInfo)
                connectionStatus.emit(status.toConnectionStatus())
            }
        }


    override fun pause() {
        connectionStatusMonitoringJob?.cancel()
        connectionStatusMonitoringJob = null
    }

    override fun resume() {
        if (connectionStatusMonitoringJob == null) {
            connectionStatusMonitoringJob = monitorConnectionStatus(
                coroutineScope = backgroundScope,
                portInfo = portInfo,
                starClient = starClient,
                connectionStatus = _connectionStatus
            )
        }
    }

    override fun destroy() {
        pause()
    }

    override suspend fun process(
        request: PrintRequest,
        printerModel: PrinterModel.StarMicronics
    ): PrintResult {
        return starClient.print(request, TargetPrinterData.PortInfo(printerModel, portInfo))
    }


    override suspend fun toggleAutoConnection(
        portName: String,
        timeoutMillis: Long,
    ): Boolean {
        throw UnsupportedOperationException("The Auto Connection setting is only available for bluetooth printer connections")
    }

}

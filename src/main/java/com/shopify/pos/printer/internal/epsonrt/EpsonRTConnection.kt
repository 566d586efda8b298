/*
 * Presents an Epson RT fiscal printer reached over the network as a printer connection. It polls
 * the SDK for printer status once a minute in a coroutine launched in the given background scope,
 * and publishes each mapped result through a state flow. It also forwards XML print commands to
 * the SDK. Monitoring starts on construction through resume and stops on pause or destroy. Resume
 * launches a new poller only when no job is held.
 */
package com.shopify.pos.printer.internal.epsonrt

import com.shopify.pos.printer.internal.PrinterConnection
import com.shopify.pos.printer.model.ConnectionStatus
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class EpsonRTConnection(
    override val id: ReceiptPrinterIdentifier,
    private val epsonRTSdk: EpsonRTSdk,
    private val backgroundScope: CoroutineScope
) : PrinterConnection.EpsonRTPrinterConnection {
    /**
     * Non-null only while a poller is running. Resume checks it so a second poller is never
     * launched, and pause clears it so a later resume can start again.
     */
    private var connectionStatusMonitoringJob: Job? = null

    override val connectionType: ConnectionType = ConnectionType.NETWORK

    /**
     * Reports online until the first poll result replaces it.
     */
    private val _connectionStatus: MutableStateFlow<ConnectionStatus> = MutableStateFlow(ConnectionStatus.Connected(ConnectionStatus.Status.Online))
    override val connectionStatus: StateFlow<ConnectionStatus> = _connectionStatus.asStateFlow()

    init {
        resume()
    }

    private fun monitorConnectionStatus(
        scope: CoroutineScope,
        sdk: EpsonRTSdk,
        flow: MutableStateFlow<ConnectionStatus>
    ): Job = scope.launch {
        // The loop ends when pause cancels the job; the delay below also ends it on cancellation.
        while (isActive) {
            // Any status not listed here, including null, leaves the last published status
            // unchanged.
            when (sdk.retrievePrinterStatus()) {
                EpsonRTPrinterStatus.Ok -> {
                    flow.emit(ConnectionStatus.Connected(ConnectionStatus.Status.Online))
                }
                EpsonRTPrinterStatus.PaperNearlyEmpty -> {
                    flow.emit(ConnectionStatus.Connected(ConnectionStatus.Status.PaperLow))
                }
                EpsonRTPrinterStatus.CoverOpenOrPaperEmpty -> {
                    flow.emit(ConnectionStatus.Connected(ConnectionStatus.Status.CoverOpenOrPaperEmpty))
                }
                EpsonRTPrinterStatus.Offline -> {
                    flow.emit(ConnectionStatus.Disconnected(ConnectionStatus.Reason.Offline))
                }
                else -> Unit
            }
            // The first poll runs as soon as the job starts, and each later poll comes one minute
            // after the previous one.
            delay(60_000L) // 1min
        }
    }

    override fun destroy() {
        pause()
    }

    override fun pause() {
        connectionStatusMonitoringJob?.cancel()
        connectionStatusMonitoringJob = null
    }

    /**
     * Every XML command is sent in order. The first response is kept until a fiscal command's
     * response replaces it, and each later fiscal response replaces it again. For example,
     * [non-fiscal A, fiscal B, non-fiscal C] returns B's response. If there are no XML commands,
     * the result is null.
     */
    override suspend fun process(request: PrintRequest): EpsonRtResponseWrapper<CommercialDocumentResponse>? {
        return request.commands.fold(null) { fiscalResult: EpsonRtResponseWrapper<CommercialDocumentResponse>?, command: PrintRequest.Command ->
            when (command) {
                is PrintRequest.Command.PrintXML -> {
                    val result = epsonRTSdk.processPrintRequest(command)
                    if (fiscalResult == null || command.isFiscal) result else fiscalResult
                }
                else -> fiscalResult
            }
        }
    }

    override fun resume() {
        if (connectionStatusMonitoringJob == null) {
            connectionStatusMonitoringJob = monitorConnectionStatus(backgroundScope, epsonRTSdk, _connectionStatus)
        }
    }
}

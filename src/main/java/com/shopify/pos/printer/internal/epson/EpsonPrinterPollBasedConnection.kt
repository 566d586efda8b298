/*
 * Network Epson link that keeps one SDK printer instance from the client and checks the connection
 * only when needed. Construction starts resume on bgScope, which creates the instance and tries to
 * connect. process reconnects only when the status is not Connected, then prints through the
 * client. Status comes from the inherited connectToPrinter and from failed connects and power-off
 * here, both of which set ConnectionFailure.
 */
package com.shopify.pos.printer.internal.epson

import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.model.ConnectionStatus
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Epson printer connection for network printers: it connects without the SDK's status monitor, and
 * connects again before a print when the link has dropped.
 */
internal class EpsonPrinterPollBasedConnection internal constructor(
    epsonDeviceInfo: EpsonDeviceInfo,
    private val epsonClient: EpsonClient,
    bgScope: CoroutineScope,
    connectionType: ConnectionType,
) : EpsonPrinterConnectionImpl(epsonDeviceInfo, bgScope, connectionType) {

    init {
        // Runs from the constructor, so a connection attempt starts on bgScope as soon as the
        // object exists.
        resume()
    }

    private suspend fun connect(): Boolean {
        // Reuses the instance if resume already stored one; otherwise creates one and stores it.
        val printer = printerInstance ?: epsonClient.getPrinter(epsonDeviceInfo.sdkModel).also {
            printerInstance = it
        }
        val connected = connectToPrinter { }
        if (!connected) {
            Logger.debug("EpsonPrinterPollBasedConnection", "Failed to connect to Epson printer $printer")
            // A failed attempt sets ConnectionFailure, so the next process call tries to connect
            // again.
            connectionStatusFlow.value = ConnectionStatus.Disconnected(ConnectionStatus.Reason.ConnectionFailure)
        }
        return connected
    }

    /**
     * Left empty: a disconnect triggers no extra work on this link.
     */
    override suspend fun onDisconnectFromPrinter(printer: EpsonSdkPrinter) {
    }

    /**
     * Power-off is reported as ConnectionFailure, the same status a failed connect sets.
     */
    override fun onPrinterOfflineOnPowerOff() {
        connectionStatusFlow.value = ConnectionStatus.Disconnected(ConnectionStatus.Reason.ConnectionFailure)
    }

    override suspend fun process(request: PrintRequest): PrintResult {
        // connect runs only when the status is not Connected; if that reconnect fails, the call
        // returns a Failure without using the printer.
        if (connectionStatusFlow.value !is ConnectionStatus.Connected && !connect()) {
            return PrintResult.Failure(epsonDeviceInfo.modelName, "Printer is not connected")
        }
        val printer = printerInstance
            ?: return PrintResult.Failure(epsonDeviceInfo.modelName, "Printer instance not found")
        // A null from the client is reported with the same missing-instance message.
        return epsonClient.print(printer, request)
            ?: PrintResult.Failure(epsonDeviceInfo.modelName, "Printer instance not found")
    }

    override fun resume() {
        // Always stores a fresh instance, even if one is already held, and then connects with it.
        bgScope.launch {
            printerInstance = epsonClient.getPrinter(epsonDeviceInfo.sdkModel)
            connect()
        }
    }
}

/*
 * Shared base for Epson printer connections that wraps an EpsonSdkPrinter held in printerInstance
 * and publishes connection state through a StateFlow that starts at Connecting. On each connect,
 * the SDK is handed an internal listener whose callbacks turn online statuses into Connected with
 * a matching status and offline reasons into Disconnected. An online callback also cancels any
 * polling job. Subclasses must set printerInstance before connectToPrinter can succeed, and they
 * supply the disconnect and power-off hooks and the process logic. destroy and pause tear down
 * asynchronously on bgScope, so printerInstance is cleared only after the disconnect finishes.
 */
package com.shopify.pos.printer.internal.epson

import com.shopify.pos.printer.internal.PrinterConnection
import com.shopify.pos.printer.model.ConnectionStatus
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Connection implementation class of [PrinterConnection.EpsonPrinterConnection] through Epson SDK
 */
public abstract class EpsonPrinterConnectionImpl(
    override val epsonDeviceInfo: EpsonDeviceInfo,
    protected val bgScope: CoroutineScope,
    override val connectionType: ConnectionType,
) : PrinterConnection.EpsonPrinterConnection {
    // region common properties and functions
    protected var printerInstance: EpsonSdkPrinter? = null

    /**
     * Started by subclasses; it is cancelled and cleared both by the listener when the printer
     * reports online and by destroy.
     */
    protected var printerPollingJob: Job? = null

    // Internal StateFlow to hold and update the connection status
    protected val connectionStatusFlow = MutableStateFlow<ConnectionStatus>(ConnectionStatus.Connecting)

    /**
     * Current connection status of the printer
     */
    override val connectionStatus: StateFlow<ConnectionStatus> = connectionStatusFlow.asStateFlow()

    /**
     * Passed to the SDK on every connect call in connectToPrinter; its callbacks are the only
     * writers of connectionStatusFlow in this class.
     */
    private val connectionListener = object : EpsonConnectionStatusListener {
        override fun onPrinterOnline(status: EpsonConnectionStatusListener.OnlineStatus) {
            // When the printer status goes back to online, we cancel polling
            // and start listening to the printer's change.
            printerPollingJob?.cancel()
            printerPollingJob = null

            // Any OnlineStatus not matched below leaves the status unchanged, although polling has
            // already been cancelled.
            when (status) {
                EpsonConnectionStatusListener.OnlineStatus.PaperEmpty -> connectionStatusFlow.value =
                    ConnectionStatus.Connected(
                        status = ConnectionStatus.Status.PaperEmpty,
                    )

                EpsonConnectionStatusListener.OnlineStatus.Online -> connectionStatusFlow.value =
                    ConnectionStatus.Connected(
                        status = ConnectionStatus.Status.Online,
                    )

                EpsonConnectionStatusListener.OnlineStatus.PaperLow -> connectionStatusFlow.value =
                    ConnectionStatus.Connected(
                        status = ConnectionStatus.Status.PaperLow,
                    )

                EpsonConnectionStatusListener.OnlineStatus.CoverOpen -> connectionStatusFlow.value =
                    ConnectionStatus.Connected(
                        status = ConnectionStatus.Status.CoverOpen,
                    )

                else -> {}
            }
        }

        // Offline reasons other than Offline and PowerOff leave the status unchanged.
        override fun onPrinterOffline(reason: EpsonConnectionStatusListener.OfflineReason) {
            // When the printer says it is offline, we:
            // 1. Check if it is Printer Off.
            // 2. If Yes, we have to disconnect from the printer.
            // 3. If Not, update the status with Offline.
            when (reason) {
                EpsonConnectionStatusListener.OfflineReason.Offline -> {
                    connectionStatusFlow.value = ConnectionStatus.Disconnected(
                        reason = ConnectionStatus.Reason.Offline,
                    )
                }

                EpsonConnectionStatusListener.OfflineReason.PowerOff -> {
                    connectionStatusFlow.value = ConnectionStatus.Disconnected(
                        reason = ConnectionStatus.Reason.Offline,
                    )
                    // The status is set to Disconnected before this runs; the disconnect then the
                    // subclass hook run in that order on bgScope, not on the callback's thread.
                    bgScope.launch {
                        disconnectFromPrinter()
                        onPrinterOfflineOnPowerOff()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Returns false without calling connect when no instance is set, and false when connect
     * returns false or null; the block runs only after a successful connect, with a timeout
     * argument of 10 * 1000 = 10000, and its result is discarded.
     */
    protected suspend fun <T> connectToPrinter(function: suspend EpsonSdkPrinter.() -> T): Boolean {
        val sdkPrinter = printerInstance ?: return false
        return if (sdkPrinter.connect(epsonDeviceInfo.target, connectionListener, 10 * 1000) == true) {
            function(sdkPrinter)
            true
        } else {
            false
        }
    }

    protected suspend fun connectToPrinter(): Boolean {
        return connectToPrinter {}
    }

    /**
     * Polling is cancelled immediately, while the disconnect and the clearing of printerInstance
     * happen later in the launched coroutine.
     */
    override fun destroy() {
        bgScope.launch {
            disconnectFromPrinter()
            printerInstance = null
        }
        printerPollingJob?.cancel()
        printerPollingJob = null
    }

    protected suspend fun disconnectFromPrinter() {
        val sdkPrinter = printerInstance ?: return
        // The subclass hook runs first, while the SDK printer is still connected.
        onDisconnectFromPrinter(sdkPrinter)
        sdkPrinter.disconnect()
    }

    protected abstract suspend fun onDisconnectFromPrinter(printer: EpsonSdkPrinter)

    protected abstract fun onPrinterOfflineOnPowerOff()

    /**
     * Reads the SDK instance's own status, falling back to Disconnected(Offline) when no instance
     * is set.
     */
    protected val printerStatus: ConnectionStatus
        get() {
            return printerInstance?.connectionStatus ?: ConnectionStatus.Disconnected(
                reason = ConnectionStatus.Reason.Offline,
            )
        }

    override abstract suspend fun process(printRequest: PrintRequest): PrintResult

    /**
     * Pausing does a full teardown, the same as destroy.
     */
    override fun pause() {
        destroy()
    }
    // endregion
}

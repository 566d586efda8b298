/*
 * Presents a Star printer fixed to the mPOP model and exposes its connection's barcode scanner
 * data. Scan events and scanner status come straight from the connection as flows. Auto-connection
 * toggling is handed to the connection, using the connection's own port name.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")
package com.shopify.pos.printer.internal.star

import com.shopify.pos.printer.internal.PrinterConnection
import com.shopify.pos.printer.internal.io.PrinterPreferences
import com.shopify.pos.printer.model.PrinterModel
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class StarMpopPrinter internal constructor(
    name: String,
    connection: PrinterConnection.StarPrinterConnection,
    onDestroyProvider: (ReceiptPrinterIdentifier) -> Unit,
    printerPreferences: PrinterPreferences,
) : StarPrinter(
    name = name,
    model = PrinterModel.StarMicronics.Mpop,
    connection = connection,
    onDestroyProvider = onDestroyProvider,
    printerPreferences = printerPreferences,
) {

    val mPopScanEventFlow: Flow<String> = connection.mPopBarcodeScanEventData

    val mPopScannerStatusFlow: StateFlow<ScannerStatus> = connection.mPopBarcodeScannerStatus

    /**
     * Reads the StateFlow's current value, so it is a snapshot at call time; collect
     * mPopScannerStatusFlow to observe changes.
     */
    val mPopScannerStatus: ScannerStatus
        get() = mPopScannerStatusFlow.value

    /**
     * The port name comes from the connection's own portInfo, so callers only choose the timeout;
     * the Boolean returned is whatever the connection reports.
     */
    suspend fun toggleAutoConnection(timeout: Long): Boolean =
        connection.toggleAutoConnection(connection.portInfo.portName, timeout)

    enum class ScannerStatus {
        None,
        NotConnected,
        Connected,
    }
}

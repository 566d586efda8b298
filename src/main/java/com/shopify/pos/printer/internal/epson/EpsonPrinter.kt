/*
 * Presents an Epson printer connection as a ReceiptPrinter. Pausing, resuming, printing and status
 * all delegate to the connection. The printer keeps nothing of its own beyond an identifier taken
 * from the connection's device info. destroy only invokes onDestroyProvider with that identifier.
 */
package com.shopify.pos.printer.internal.epson

import com.shopify.pos.printer.internal.PrinterConnection
import com.shopify.pos.printer.internal.io.PrinterPreferences
import com.shopify.pos.printer.model.ConnectionStatus
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.PrinterModel
import com.shopify.pos.printer.model.ReceiptPrinter
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier
import kotlinx.coroutines.flow.StateFlow

internal class EpsonPrinter(
    override val name: String,
    override val model: PrinterModel,
    private val connection: PrinterConnection.EpsonPrinterConnection,
    private val onDestroyProvider: (ReceiptPrinterIdentifier) -> Unit,
    printerPreferences: PrinterPreferences,
) : ReceiptPrinter(printerPreferences) {
    /**
     * Evaluated once, when the printer is built.
     */
    override val identifier: ReceiptPrinterIdentifier =
        ReceiptPrinterIdentifier(connection.epsonDeviceInfo.identifier)

    override val connectionType: ConnectionType = connection.connectionType

    /**
     * Reads the flow's current value, so this property and connectionStatusFlow never disagree.
     */
    override val connectionStatus: ConnectionStatus
        get() = connectionStatusFlow.value

    override val connectionStatusFlow: StateFlow<ConnectionStatus> = connection.connectionStatus

    override fun pause() = connection.pause()

    override fun resume() = connection.resume()

    override suspend fun processPrintRequest(request: PrintRequest): PrintResult = connection.process(request)

    override fun destroy() {
        onDestroyProvider.invoke(identifier)
    }
}

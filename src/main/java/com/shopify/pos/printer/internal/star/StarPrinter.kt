package com.shopify.pos.printer.internal.star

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

/**
 * Represents a printer connected via StarIO SDK, handling communication
 * and interacting with the integral [PrinterConnection.StarPrinterConnection] to process print requests.
 */
internal open class StarPrinter(
    name: String,
    override val model: PrinterModel.StarMicronics,
    protected val connection: PrinterConnection.StarPrinterConnection,
    private val onDestroyProvider: (ReceiptPrinterIdentifier) -> Unit,
    printerPreferences: PrinterPreferences,
) : ReceiptPrinter(printerPreferences) {
    override val name: String = name
    /**
     * Identity comes from the port's identifier, which is also the key the connection pool caches
     * under, so destroy removes the matching pooled connection.
     */
    override val identifier: ReceiptPrinterIdentifier = ReceiptPrinterIdentifier(connection.portInfo.identifier)
    override val connectionType: ConnectionType = connection.connectionType

    override fun destroy() {
        // Delegates teardown to the provider, which removes this printer's connection from the
        // pool and destroys it.
        onDestroyProvider(identifier)
    }

    /**
     * Reads the current value of the shared connection's flow, so printers built on the same
     * pooled connection report the same status.
     */
    override val connectionStatus: ConnectionStatus
        get() = connectionStatusFlow.value

    override val connectionStatusFlow: StateFlow<ConnectionStatus>
        get() = connection.connectionStatus

    /**
     * Pauses the printers' connection regardless of its type.
     */
    override fun pause() {
        connection.pause()
    }

    /**
     * Handles print request asynchronously by passing it to [connection] for processing.
     */
    override suspend fun processPrintRequest(request: PrintRequest): PrintResult {
        // The model is passed along so the connection can pick the command emulation for this
        // printer.
        return connection.process(request, model)
    }

    /**
     * Handles resuming for the printer connection regardless of its type.
     */
    override fun resume() {
        connection.resume()
    }
}

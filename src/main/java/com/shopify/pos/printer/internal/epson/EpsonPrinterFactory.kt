/*
 * Picks a pooled connection for an Epson device by its connection type, and wraps it in an
 * EpsonPrinter that shares the factory's preferences. The pool owns the connections. Each printer
 * gets a removal callback that takes its connection out of the pool by identifier and destroys it.
 * A device whose connection type is null yields no printer.
 */
package com.shopify.pos.printer.internal.epson

import com.shopify.pos.printer.internal.PrinterConnection
import com.shopify.pos.printer.internal.io.PrinterPreferences
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier

/**
 * Builds Epson printers over the shared connection pool: network printers poll, Bluetooth and USB
 * printers use reactive connections, and simulated ones go through the simulation engine.
 */
internal class EpsonPrinterFactory(
    private val connectionPool: EpsonPrinterConnectionPool,
    private val printerPreferences: PrinterPreferences,
) {

    /**
     * Returns null for a device whose target names no known port type.
     */
    fun create(deviceInfo: EpsonDeviceInfo): EpsonPrinter? {
        // Network devices get the poll-based kind; Bluetooth and USB get the reactive kind, each
        // tagged with its own ConnectionType.
        val connection = when (deviceInfo.connectionType) {
            EpsonConnectionType.NETWORK -> connectionPool.getPollBasedConnection(deviceInfo, ConnectionType.NETWORK)
            EpsonConnectionType.BLUETOOTH -> connectionPool.getReactiveConnection(deviceInfo, ConnectionType.BLUETOOTH)
            EpsonConnectionType.USB -> connectionPool.getReactiveConnection(deviceInfo, ConnectionType.USB)
            EpsonConnectionType.SIMULATED_BLUETOOTH -> connectionPool.getSimulatedConnection(deviceInfo)
            // A null connection type returns before any pool lookup, so nothing is created in the
            // pool.
            null -> return null
        }
        return create(deviceInfo, connection)
    }

    /**
     * Skips the type check: any device info gets a simulated connection.
     */
    fun createSimulated(deviceInfo: EpsonDeviceInfo): EpsonPrinter =
        create(deviceInfo, connectionPool.getSimulatedConnection(deviceInfo))

    /**
     * An empty device name falls back to the model's value. In the removal callback, destroy runs
     * only when the pool actually held a connection for that identifier.
     */
    private fun create(
        deviceInfo: EpsonDeviceInfo,
        connection: PrinterConnection.EpsonPrinterConnection,
    ): EpsonPrinter = EpsonPrinter(
        deviceInfo.deviceName.ifEmpty { deviceInfo.model.value },
        deviceInfo.modelName,
        connection,
        { id: ReceiptPrinterIdentifier -> connectionPool.removeConnection(id)?.destroy() },
        printerPreferences,
    )
}

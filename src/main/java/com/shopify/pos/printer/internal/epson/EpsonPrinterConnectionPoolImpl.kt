/*
 * Caches Epson printer connections under a ReceiptPrinterIdentifier built from the device's
 * identifier, so repeated requests for one device reuse the same connection. Each getter first
 * returns any cached connection for that identifier, whatever kind it is. Only on a miss does it
 * build a poll-based, reactive or simulated connection, store it and log its creation.
 * removeConnection just drops the entry and hands it back. The map is a plain mutable map with no
 * locking.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.shopify.pos.printer.internal.epson

import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.internal.PrinterConnection
import com.shopify.pos.printer.internal.simulator.SimulationEngine
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier
import kotlinx.coroutines.CoroutineScope

public class EpsonPrinterConnectionPoolImpl(
    private val bgScope: CoroutineScope,
    private val epsonClient: EpsonClient,
    private val simulationEngine: SimulationEngine,
) : EpsonPrinterConnectionPool {

    /**
     * One entry per device shared across all three connection kinds, keyed by the device
     * identifier wrapped in ReceiptPrinterIdentifier.
     */
    private val connections = mutableMapOf<ReceiptPrinterIdentifier, PrinterConnection.EpsonPrinterConnection>()
    private val logTag = "EpsonPrinterConnectionPool"

    private fun getCachedConnection(epsonDeviceInfo: EpsonDeviceInfo): PrinterConnection.EpsonPrinterConnection? {
        return connections[ReceiptPrinterIdentifier(epsonDeviceInfo.identifier)]
    }

    /**
     * If getReactiveConnection already created an entry for this device, that reactive connection
     * is returned here rather than a poll-based one.
     */
    override fun getPollBasedConnection(
        epsonDeviceInfo: EpsonDeviceInfo,
        connectionType: ConnectionType,
    ): PrinterConnection.EpsonPrinterConnection {
        var connection: PrinterConnection.EpsonPrinterConnection? = getCachedConnection(epsonDeviceInfo)
        if (connection == null) {
            // We create a new one
            connection = EpsonPrinterPollBasedConnection(
                epsonDeviceInfo, epsonClient, bgScope, connectionType = connectionType,
            )

            // Store it in the connection pool
            val id = ReceiptPrinterIdentifier(epsonDeviceInfo.identifier)
            // Reached only on a cache miss, so this never replaces an existing connection.
            connections[id] = connection
            Logger.debug(logTag, "Creating new poll based connection for $id")
        }
        return connection
    }

    override fun getReactiveConnection(
        epsonDeviceInfo: EpsonDeviceInfo,
        connectionType: ConnectionType,
    ): PrinterConnection.EpsonPrinterConnection {
        var connection = getCachedConnection(epsonDeviceInfo)
        if (connection == null) {
            // We create a new one
            connection = EpsonPrinterReactiveConnection(
                epsonDeviceInfo, epsonClient, bgScope, connectionType,
            )

            // Store it in the connection pool
            val id = ReceiptPrinterIdentifier(epsonDeviceInfo.identifier)
            connections[id] = connection
            Logger.debug(logTag, "Creating new reactive connection for $id")
        }
        return connection
    }

    /**
     * Simulated connections are built from simulationEngine instead of epsonClient and take no
     * connection type.
     */
    override fun getSimulatedConnection(epsonDeviceInfo: EpsonDeviceInfo): PrinterConnection.EpsonPrinterConnection {
        var connection = getCachedConnection(epsonDeviceInfo)
        if (connection == null) {
            connection = EpsonPrinterSimulationBasedConnection(
                epsonDeviceInfo, simulationEngine, bgScope,
            )

            // Store it in the connection pool
            val id = ReceiptPrinterIdentifier(epsonDeviceInfo.identifier)
            connections[id] = connection
            Logger.debug(logTag, "Creating new simulated connection for $id")
        }
        return connection
    }

    /**
     * Returns the removed connection, or null if none was cached; the connection is not destroyed
     * here.
     */
    override fun removeConnection(id: ReceiptPrinterIdentifier): PrinterConnection.EpsonPrinterConnection? {
        return connections.remove(id)
    }
}

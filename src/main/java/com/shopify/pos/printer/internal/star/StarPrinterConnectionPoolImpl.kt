/*
 * Hands out Star printer connections, creating each one on first request and reusing it afterwards
 * through a map keyed by printer identifier. Each getter first checks the cache, then builds a
 * poll-based, reactive or simulated connection and stores it. removeConnection takes an entry out
 * of the map and returns it, leaving any teardown to the caller.
 */
package com.shopify.pos.printer.internal.star

import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.internal.PrinterConnection
import com.shopify.pos.printer.internal.bluetooth.BluetoothReceiver
import com.shopify.pos.printer.internal.simulator.SimulationEngine
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier
import kotlinx.coroutines.CoroutineScope

internal class StarPrinterConnectionPoolImpl(
    private val simulationEngine: SimulationEngine,
    private val bluetoothReceiver: BluetoothReceiver,
    private val backgroundScope: CoroutineScope,
    private val mainScope: CoroutineScope,
    private val starClient: StarClient,
    private val starIoExtManagerFactory: StarIoExtManagerFactory
) : StarPrinterConnectionPool {

    /**
     * Holds at most one connection per identifier; a newly created connection overwrites any
     * existing entry for the same identifier.
     */
    private val connections = mutableMapOf<ReceiptPrinterIdentifier, PrinterConnection.StarPrinterConnection>()

    private fun getCachedConnection(info: PortInfo): PrinterConnection.StarPrinterConnection? {
        val id = ReceiptPrinterIdentifier(info.identifier)
        // A hit also needs the same port name, so a printer whose identifier is unchanged but
        // whose port name changed gets a fresh connection. The cached connection's type is not
        // compared, so any getter may return a connection built by another getter.
        return connections[id]?.takeIf { it.portInfo.portName == info.portName }
    }

    override fun getPollBasedConnection(portInfo: PortInfo): PrinterConnection.StarPrinterConnection {
        return getCachedConnection(portInfo)
            ?: run {
                StarPrinterPollBasedConnection(portInfo, starClient, backgroundScope).also {
                    val id = ReceiptPrinterIdentifier(portInfo.identifier)
                    connections[id] = it
                }
            }
    }

    override fun getReactiveConnection(
        portInfo: PortInfo,
        connectionType: ConnectionType
    ): PrinterConnection.StarPrinterConnection {
        return getCachedConnection(portInfo)
            ?: run {
                // The StarIoExt manager is created only when no cached connection matches, so
                // reused connections keep their original manager.
                val manager = starIoExtManagerFactory.create(portInfo)
                StarReactiveConnection(
                    portInfo,
                    connectionType,
                    bluetoothReceiver,
                    starClient,
                    manager,
                    backgroundScope,
                    mainScope
                )
                    .also {
                        val id = ReceiptPrinterIdentifier(portInfo.identifier)
                        connections[id] = it
                        Logger.debug(
                            "StarPrinterConnectionPool",
                            "Creating new reactive-based connection for $id"
                        )
                    }
            }
    }

    override fun getSimulatedConnection(
        portInfo: PortInfo,
        connectionType: ConnectionType
    ): PrinterConnection.StarPrinterConnection {
        return getCachedConnection(portInfo)
            ?: run {
                StarPrinterSimulationBasedConnection(portInfo, connectionType, backgroundScope, simulationEngine).also {
                    val id = ReceiptPrinterIdentifier(portInfo.identifier)
                    connections[id] = it
                    Logger.debug(
                        "StarPrinterConnectionPool",
                        "Creating new simulation-based connection for $id"
                    )
                }
            }
    }

    override fun removeConnection(id: ReceiptPrinterIdentifier): PrinterConnection.StarPrinterConnection? {
        // Returns null when no connection is stored under id.
        return connections.remove(id)
    }
}

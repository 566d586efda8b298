/*
 * Builds StarPrinter objects from discovered port info, picking an mPOP-specific printer or a
 * general one and fetching the matching connection from the shared pool. Each printer receives a
 * destroy callback that removes its connection from the pool and destroys it, so the pool and the
 * printers stay in step.
 */
package com.shopify.pos.printer.internal.star

import com.shopify.pos.printer.internal.PrinterConnection
import com.shopify.pos.printer.internal.io.PrinterPreferences
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.ConnectionType.BLUETOOTH
import com.shopify.pos.printer.model.ConnectionType.LIGHTNING_OR_BLUETOOTH
import com.shopify.pos.printer.model.ConnectionType.NETWORK
import com.shopify.pos.printer.model.ConnectionType.SIMULATED_BLUETOOTH
import com.shopify.pos.printer.model.ConnectionType.SIMULATED_NETWORK
import com.shopify.pos.printer.model.ConnectionType.USB
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier

internal class StarPrinterFactory(
    private val connectionPool: StarPrinterConnectionPool,
    private val printerPreferences: PrinterPreferences
) {

    fun create(portInfo: PortInfo, connectionType: ConnectionType): StarPrinter {
        // mPOP ports get a StarMpopPrinter, whose connection choice differs from the general path
        // below.
        return if (portInfo.isMPop()) {
            portInfo.toStarMpopPrinter(connectionType)
        } else {
            portInfo.toStarPrinter(connectionType)
        }
    }

    private fun PortInfo.toStarPrinter(
        connectionType: ConnectionType
    ): StarPrinter {
        val nameOrDefault = this.safeModelName
        val model = this.printerModelFromName
        // Network uses a polling connection, the simulated types use the simulation engine, and
        // Bluetooth, USB and Lightning-or-Bluetooth use reactive connections; the pool may return
        // a connection it already holds for this port.
        val connection: PrinterConnection.StarPrinterConnection = when (connectionType) {
            BLUETOOTH -> connectionPool.getReactiveConnection(this, BLUETOOTH)
            USB -> connectionPool.getReactiveConnection(this, USB)
            NETWORK -> connectionPool.getPollBasedConnection(this)
            SIMULATED_NETWORK -> connectionPool.getSimulatedConnection(this, SIMULATED_NETWORK)
            SIMULATED_BLUETOOTH -> connectionPool.getSimulatedConnection(this, SIMULATED_BLUETOOTH)
            LIGHTNING_OR_BLUETOOTH -> connectionPool.getReactiveConnection(this, LIGHTNING_OR_BLUETOOTH)
        }
        // If the connection was already removed from the pool, removeConnection returns null and
        // destroy is skipped.
        return StarPrinter(nameOrDefault, model, connection, { id: ReceiptPrinterIdentifier ->
            connectionPool.removeConnection(id)?.destroy()
        }, printerPreferences)
    }

    private fun PortInfo.toStarMpopPrinter(
        connectionType: ConnectionType
    ): StarMpopPrinter {
        val nameOrDefault: String = this.safeModelName
        // There is no network branch here: NETWORK and SIMULATED_NETWORK fall into else and
        // receive a reactive Bluetooth connection.
        val connection: PrinterConnection.StarPrinterConnection = when (connectionType) {
            BLUETOOTH -> connectionPool.getReactiveConnection(this, BLUETOOTH)
            USB -> connectionPool.getReactiveConnection(this, USB)
            SIMULATED_BLUETOOTH -> connectionPool.getSimulatedConnection(this, SIMULATED_BLUETOOTH)
            LIGHTNING_OR_BLUETOOTH -> connectionPool.getReactiveConnection(this, LIGHTNING_OR_BLUETOOTH)
            else -> connectionPool.getReactiveConnection(this, BLUETOOTH)
        }
        return StarMpopPrinter(nameOrDefault, connection, { id: ReceiptPrinterIdentifier ->
            connectionPool.removeConnection(id)?.destroy()
        }, printerPreferences)
    }
}

/*
 * Finds Star printers over Bluetooth by asking StarClient for Bluetooth ports. It keeps only ports
 * that pass isStarBluetoothPrinter and wraps each through StarPrinterFactory with a Bluetooth
 * connection type.
 */
package com.shopify.pos.printer.internal.star

import com.shopify.pos.printer.internal.DiscoveryType
import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.internal.PrinterDiscoverer
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.ReceiptPrinter

/**
 * Discovers Star printers over bluetooth.
 */
internal class StarBluetoothDiscoverer(
    private val starClient: StarClient,
    private val starPrinterFactory: StarPrinterFactory
) : PrinterDiscoverer {

    override val discoveryType: DiscoveryType = DiscoveryType.BLUETOOTH

    override suspend fun discoverPrinters(): List<ReceiptPrinter> {
        Logger.info("StarBluetoothDiscoverer", "discovering bluetooth printers...")
        val starPorts = starClient.searchPrinters(StarSdk.Target.Bluetooth).filter(PortInfo::isStarBluetoothPrinter)
        // Keeps the search's order; if no port passes the filter, the result is an empty list.
        return starPorts.map { starPort ->
            starPrinterFactory.create(starPort, getConnectionTypeForBluetoothPrinter(starPort))
        }
    }
}

/**
 * Ignores portInfo and returns BLUETOOTH for every port.
 */
fun getConnectionTypeForBluetoothPrinter(portInfo: PortInfo): ConnectionType {
    return ConnectionType.BLUETOOTH
}

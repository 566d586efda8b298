/*
 * Discovers Star printers on the network by asking the StarClient to search the Network target.
 * Each found port is wrapped as a NETWORK receipt printer through the factory, and no state is
 * kept between calls.
 */
package com.shopify.pos.printer.internal.star

import com.shopify.pos.printer.internal.DiscoveryType
import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.internal.PrinterDiscoverer
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.ReceiptPrinter

/**
 * A printer discoverer for Star Micronics printers connected to a network.
 *
 * This is backed by the [StarClient].
 */
internal class StarNetworkDiscoverer(
    private val starClient: StarClient,
    private val starPrinterFactory: StarPrinterFactory,
) : PrinterDiscoverer {

    override val discoveryType: DiscoveryType = DiscoveryType.NETWORK

    override suspend fun discoverPrinters(): List<ReceiptPrinter> {
        Logger.info(TAG, "Discovering network printers...")

        // Yields one printer per PortInfo returned. With StarClientImpl, the search errors it
        // catches come back as an empty list, so such failures produce no printers rather than an
        // exception.
        return starClient.searchPrinters(StarSdk.Target.Network)
            .map { portInfo ->
                starPrinterFactory.create(portInfo, ConnectionType.NETWORK)
            }
    }
}

private const val TAG = "StarNetworkDiscoverer"

/*
 * Contract for a per-transport search that suspends until it returns the receipt printers it
 * found.
 */
package com.shopify.pos.printer.internal

import com.shopify.pos.printer.model.ReceiptPrinter

/**
 * One discoverer per transport; discoveryType names the transport it covers.
 */
interface PrinterDiscoverer {
    suspend fun discoverPrinters(): List<ReceiptPrinter>

    val discoveryType: DiscoveryType
}

/*
 * Discovers Star printers attached over USB through StarClient. It searches the USB target and
 * keeps only ports that pass isStarUsbPrinter. It then has StarPrinterFactory build one
 * ReceiptPrinter per remaining port, using the connection type returned by
 * getConnectionTypeForUsbPrinter.
 */
package com.shopify.pos.printer.internal.star

import com.shopify.pos.printer.internal.DiscoveryType
import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.internal.PrinterDiscoverer
import com.shopify.pos.printer.model.ReceiptPrinter

internal class StarUsbDiscoverer(
    private val starClient: StarClient,
    private val starPrinterFactory: StarPrinterFactory,
) : PrinterDiscoverer {
    override val discoveryType: DiscoveryType = DiscoveryType.USB

    override suspend fun discoverPrinters(): List<ReceiptPrinter> {
        Logger.info(
            tag = "StarUsbDiscoverer",
            message = "Discovering usb printers...",
        )
        val portInfoList = starClient.searchPrinters(
            target = StarSdk.Target.Usb,
        ).filter {
            // Ports failing this check are dropped, so a search that finds only non-Star devices
            // returns an empty list.
            it.isStarUsbPrinter()
        }
        return portInfoList.map { portInfo ->
            val connectionType = getConnectionTypeForUsbPrinter(portInfo)
            starPrinterFactory.create(
                portInfo = portInfo,
                connectionType = connectionType,
            )
        }
    }
}

/*
 * Reports at most one network printer, the one the SDK answers for. When its status is known and
 * not offline, it reads the fiscal serial number and VAT table and hands both to the factory. The
 * result is empty if the printer is offline, its status is null, or either value is missing.
 */
package com.shopify.pos.printer.internal.epsonrt

import com.shopify.pos.printer.internal.DiscoveryType
import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.internal.PrinterDiscoverer
import com.shopify.pos.printer.model.ReceiptPrinter
import com.shopify.pos.printer.model.VatTable

internal class EpsonRTDiscoverer(
    private val epsonRTSdk: EpsonRTSdk,
    private val epsonRTPrinterFactory: EpsonRTPrinterFactory
) : PrinterDiscoverer {
    override val discoveryType: DiscoveryType = DiscoveryType.NETWORK

    override suspend fun discoverPrinters(): List<ReceiptPrinter> {
        Logger.info(tag = "EpsonRTDiscoverer", message = "Discovering network printers...")

        // Paper and cover problems still count as found, since the printer answered.
        return when (epsonRTSdk.retrievePrinterStatus()) {
            EpsonRTPrinterStatus.Ok,
            EpsonRTPrinterStatus.PaperNearlyEmpty,
            EpsonRTPrinterStatus.CoverOpenOrPaperEmpty -> {
                // Stops discovery early if no serial number comes back, before the VAT table is
                // fetched.
                val serialNumber = epsonRTSdk.getFiscalSerialNumber()?.data ?: return emptyList()
                val vatTable = epsonRTSdk.retrieveVatTable() ?: return emptyList()
                listOf(epsonRTPrinterFactory.create(serialNumber, vatTable))
            }
            EpsonRTPrinterStatus.Offline, null -> {
                emptyList()
            }
        }
    }
}

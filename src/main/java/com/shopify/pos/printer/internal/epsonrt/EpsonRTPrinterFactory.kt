/*
 * Builds an EpsonRTPrinter for one fiscal serial number from a pooled connection and a set of
 * lambdas that forward report, receipt, drawer, display, automatic Z report and logo operations to
 * the shared EpsonRTSdk. The printer's destroy hook clears the saved RT printer IP address from
 * preferences.
 */
package com.shopify.pos.printer.internal.epsonrt

import com.shopify.pos.printer.internal.PrinterConnection
import com.shopify.pos.printer.internal.io.PrinterPreferences
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.PrinterModel
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier
import com.shopify.pos.printer.model.VatTable

internal class EpsonRTPrinterFactory(
    private val connectionPool: EpsonRTConnectionPool,
    private val printerPreferences: PrinterPreferences,
    private val epsonRTSdk: EpsonRTSdk,
) {
    fun create(fiscalSerialNumber: FiscalSerialNumber, vatTable: VatTable): EpsonRTPrinter {
        // The pool is looked up by the fiscal serial number, wrapped as a
        // ReceiptPrinterIdentifier, not by an IP address.
        val connection = connectionPool.getConnection(ReceiptPrinterIdentifier(fiscalSerialNumber.serialNumber))

        return EpsonRTPrinter(
            fiscalSerialNumber = fiscalSerialNumber,
            printerVatTable = vatTable,
            rtComplianceStatusProvider = { epsonRTSdk.retrieveRtComplianceStatus() },
            printZReportDelegate = { epsonRTSdk.printZReport() },
            printXReportDelegate = { epsonRTSdk.printXReport() },
            printDuplicateReceiptDelegate = { openFiscalReceiptNumber, sequentialNumber  -> epsonRTSdk.printDuplicateReceipt(openFiscalReceiptNumber, sequentialNumber ) },
            reprintLastReceiptDelegate = { epsonRTSdk.reprintLastReceipt() },
            openCashDrawerDelegate = { printerModel -> epsonRTSdk.openCashDrawer(printerModel) },
            clearDisplayDelegate = { epsonRTSdk.clearDisplay() },
            setAutomaticZReportDelegate = { enabled, time -> epsonRTSdk.setAutomaticZReport(enabled, time) },
            readAutomaticZReportDelegate = { epsonRTSdk.readAutomaticZReport() },
            setLogoDelegate = { base64Logo -> epsonRTSdk.setLogo(base64Logo) },
            onDestroyProvider = { printerPreferences.removeRtPrinterIpAddress() },
            connection = connection,
            printerPreferences = printerPreferences,
        )
    }
}

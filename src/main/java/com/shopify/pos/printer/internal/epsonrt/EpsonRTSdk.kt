/*
 * Declares the suspending operations of an RT fiscal printer: reading the serial number, status
 * and compliance, printing documents and X and Z reports, and changing settings such as the
 * automatic Z report and the logo. Most calls return their payload inside EpsonRtResponseWrapper.
 * The status, compliance and VAT calls return their own types directly, and reprintLastReceipt and
 * clearDisplay give a plain Boolean.
 */
package com.shopify.pos.printer.internal.epsonrt

import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.PrinterModel
import com.shopify.pos.printer.model.VatTable

internal interface EpsonRTSdk {
    /**
     * The result is nullable here, while the overload without an address always returns a wrapper.
     */
    suspend fun getFiscalSerialNumber(printerAddress: String): EpsonRtResponseWrapper<FiscalSerialNumber>?

    /**
     * Overload without an address, unlike the one above.
     */
    suspend fun getFiscalSerialNumber(): EpsonRtResponseWrapper<FiscalSerialNumber>

    /**
     * Unlike most calls here, this one returns a PrintResult rather than a wrapper, and the caller
     * supplies the printer model.
     */
    suspend fun openCashDrawer(printerModel: PrinterModel): PrintResult

    /**
     * The document number and date select which receipt to reprint.
     */
    suspend fun printDuplicateReceipt(documentNumber: String, documentDate: String): EpsonRtResponseWrapper<Boolean>

    suspend fun printXReport(): EpsonRtResponseWrapper<String>

    suspend fun printZReport(): EpsonRtResponseWrapper<String>

    suspend fun processPrintRequest(printXML: PrintRequest.Command.PrintXML): EpsonRtResponseWrapper<CommercialDocumentResponse>

    suspend fun readAutomaticZReport(): EpsonRtResponseWrapper<String>

    suspend fun retrievePrinterStatus(): EpsonRTPrinterStatus

    suspend fun retrieveRtComplianceStatus(): RtComplianceStatusResponse?

    /**
     * The time string is passed through as given; its format is not checked here.
     */
    suspend fun setAutomaticZReport(enabled: Boolean, time: String): EpsonRtResponseWrapper<Unit>

    /**
     * Fetching the logo is bounded by LOGO_FETCHING_TIMEOUT_MILLIS and its size by
     * LOGO_ACCEPTED_SIZE_LIMIT.
     */
    suspend fun setLogo(logoUrl: String): EpsonRtResponseWrapper<Boolean>

    suspend fun retrieveVatTable(): VatTable?

    suspend fun reprintLastReceipt(): Boolean

    suspend fun clearDisplay(): Boolean
}

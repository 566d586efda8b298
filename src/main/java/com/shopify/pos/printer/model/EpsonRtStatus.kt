/*
 * Holds one named status report with an optional raw command, response and positional status
 * string, and decodes that string into enum values. Each of the first five characters of
 * printerStatusCode is read by index and mapped through a when to a state enum, with an unknown or
 * offline fallback. toHashMap collects the decoded values and the filtered command as text, and
 * toString reuses it.
 */
package com.shopify.pos.printer.model

import com.shopify.pos.printer.internal.epsonrt.EpsonRTPrinterStatus
import kotlinx.serialization.Serializable

@Serializable
data class EpsonRtStatus(
    val name: String,
    val rawXmlCommand: String? = null,
    val rawResponse: String? = null,
    val status: Int? = null,
    val code: String? = null,
    val printerStatusCode: String? = null,
    val printerModel: String? = null,
){

    /**
     * Each code reads one fixed position; when printerStatusCode is null all five codes are null,
     * but a non-null string shorter than five characters makes construction throw at the first
     * missing index.
     */
    val printerStateCode = printerStatusCode?.get(0)

    /**
     * Any character other than 0, 2 or 3, including null, maps to Offline, so a missing status
     * string reports the printer as Offline; for example "1xxxx" also gives Offline.
     */
    val printerState = when (printerStateCode) {
        '0' -> EpsonRTPrinterStatus.Ok
        '2' -> EpsonRTPrinterStatus.PaperNearlyEmpty
        '3' -> EpsonRTPrinterStatus.CoverOpenOrPaperEmpty
        else -> EpsonRTPrinterStatus.Offline
    }

    val mpdStatusCode = printerStatusCode?.get(1)

    val mpdStatus = when (mpdStatusCode) {
        '0' -> MpdStatus.EjMpdOk
        '1' -> MpdStatus.NearlyFull
        '2' -> MpdStatus.Unformatted
        '3' -> MpdStatus.Previous
        '4' -> MpdStatus.FromAnotherFiscalPrinter
        '5' -> MpdStatus.Full
        else -> MpdStatus.Unknown
    }

    val cashDrawerStatusCode = printerStatusCode?.get(2)

    val cashDrawerStatus = when (cashDrawerStatusCode) {
        '0' -> CashDrawerStatus.Open
        '1' -> CashDrawerStatus.Closed
        else -> CashDrawerStatus.Unknown
    }

    val documentStatusCode = printerStatusCode?.get(3)

    val documentStatus = when (documentStatusCode) {
        '0' -> DocumentStatus.CommercialDocumentOpen
        '1' -> DocumentStatus.NoCurrentOpenDocument
        '2' -> DocumentStatus.ManagementDocumentOpen
        '3' -> DocumentStatus.PaymentInProgress
        '4' -> DocumentStatus.CommercialDocumentError
        '5' -> DocumentStatus.NegativeSubtotal
        '6' -> DocumentStatus.ManagementDocumentError
        '7' -> DocumentStatus.AwaitingClosureCommand
        '8' -> DocumentStatus.DirectInvoiceOpen
        'A' -> DocumentStatus.BoxOfficeTicketOpen
        'B' -> DocumentStatus.BoxOfficeTicketClosed
        else -> DocumentStatus.Unknown
    }

    val operativeModeCode = printerStatusCode?.get(4)

    val operativeMode = when (operativeModeCode) {
        '0' -> OperativeMode.StatoRegistrazione
        '1' -> OperativeMode.Xstate
        '2' -> OperativeMode.Zstate
        '3' -> OperativeMode.Sstate
        '4' -> OperativeMode.BoxOffice
        else -> OperativeMode.Unknown
    }

    /**
     * Null stays null; otherwise removeTaxCode runs first and its output feeds removeCustomerInfo.
     */
    val xmlCommand = rawXmlCommand?.let(EpsonRtStatusKt::removeTaxCode)?.let(EpsonRtStatusKt::removeCustomerInfo)

    /**
     * Leaves out rawXmlCommand, rawResponse, status and printerModel; null codes become the text
     * "null" through Kotlin's nullable toString.
     */
    fun toHashMap(): HashMap<String, String?> = hashMapOf(
        "name" to name,
        "xmlCommand" to xmlCommand,
        "code" to code,
        "printerStatusCode" to printerStatusCode,
        "printerState" to printerState.toString(),
        "printerStateCode" to printerStateCode.toString(),
        "mpdStatus" to mpdStatus.toString(),
        "mpdStatusCode" to mpdStatusCode.toString(),
        "cashDrawerStatus" to cashDrawerStatus.toString(),
        "cashDrawerStatusCode" to cashDrawerStatusCode.toString(),
        "documentStatus" to documentStatus.toString(),
        "documentStatusCode" to documentStatusCode.toString(),
        "operativeMode" to operativeMode.toString(),
        "operativeModeCode" to operativeModeCode.toString(),
    )

    override fun toString(): String {
        return toHashMap().toString()
    }
}

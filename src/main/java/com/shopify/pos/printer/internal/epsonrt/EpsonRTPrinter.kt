/*
 * Adapts an Epson RT fiscal printer to the shared ReceiptPrinter contract by wrapping a network
 * connection and a set of injected suspend functions. The model and identifier come from the
 * fiscal serial number at construction. Connection status, pause and resume pass straight through
 * to the connection. Each fiscal operation (Z and X reports, duplicates, automatic Z report, logo,
 * cash drawer, display) forwards to one constructor-supplied delegate with no added logic, while
 * print requests have their response mapped into a PrintResult.
 */
package com.shopify.pos.printer.internal.epsonrt

import com.shopify.pos.printer.internal.PrinterConnection
import com.shopify.pos.printer.internal.io.PrinterPreferences
import com.shopify.pos.printer.model.ConnectionStatus
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.PrinterModel
import com.shopify.pos.printer.model.ReceiptPrinter
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier
import com.shopify.pos.printer.model.VatTable
import com.shopify.pos.printer.reactnative.RNCommercialDocument

import kotlinx.coroutines.flow.StateFlow

internal class EpsonRTPrinter(
    fiscalSerialNumber: FiscalSerialNumber,
    private val printerVatTable: VatTable,
    private val rtComplianceStatusProvider: suspend () -> RtComplianceStatusResponse?,
    private val printZReportDelegate: suspend () -> EpsonRtResponseWrapper<String>,
    private val printXReportDelegate: suspend () -> EpsonRtResponseWrapper<String>,
    private val printDuplicateReceiptDelegate: suspend (
        receiptNumber: String,
        zReportNumber: String
    ) -> EpsonRtResponseWrapper<Boolean>,
    private val reprintLastReceiptDelegate: suspend () -> Boolean,
    private val openCashDrawerDelegate: suspend (PrinterModel) -> PrintResult,
    private val clearDisplayDelegate: suspend () -> Boolean,
    private val setAutomaticZReportDelegate: suspend (
        activate: Boolean,
        zRepTime: String
    ) -> EpsonRtResponseWrapper<Unit>,
    private val readAutomaticZReportDelegate: suspend () -> EpsonRtResponseWrapper<String>,
    private val setLogoDelegate: suspend (
        logo: String
    ) -> EpsonRtResponseWrapper<Boolean>,
    private val connection: PrinterConnection.EpsonRTPrinterConnection,
    private val onDestroyProvider: (ReceiptPrinterIdentifier) -> Unit,
    printerPreferences: PrinterPreferences
) : ReceiptPrinter(printerPreferences) {

    /**
     * The companion is named PrinterName and holds only the display strings chosen by name below.
     */
    companion object PrinterName {
        const val FP81 = "Epson FP-81 II RT"
        const val FP90 = "Epson FP-90 III RT"
        const val Unknown = "Epson"
    }

    override val model: PrinterModel.Epson = fiscalSerialNumber.printerModel

    override val identifier: ReceiptPrinterIdentifier = ReceiptPrinterIdentifier(fiscalSerialNumber.serialNumber)

    /**
     * FP81IIRT maps to "Epson FP-81 II RT" and FP90IIIRT to "Epson FP-90 III RT". Any other Epson
     * model falls back to the plain "Epson".
     */
    override val name: String = when (model) {
        PrinterModel.Epson.FP81IIRT -> FP81
        PrinterModel.Epson.FP90IIIRT -> FP90
        else -> Unknown
    }

    override val connectionType: ConnectionType = ConnectionType.NETWORK

    /**
     * This is a getter rather than a stored value, so each read returns the connection's current
     * StateFlow.
     */
    override val connectionStatusFlow: StateFlow<ConnectionStatus>
        get() = connection.connectionStatus

    override val connectionStatus: ConnectionStatus
        get() = connectionStatusFlow.value

    val vatTable: VatTable
        get() = printerVatTable

    /**
     * The provider's result is nullable, so callers must handle a missing compliance status.
     */
    suspend fun retrievePrinterRtComplianceStatus() = rtComplianceStatusProvider()

    suspend fun openCashDrawer(model: PrinterModel) = openCashDrawerDelegate(model)

    suspend fun printZReport() = printZReportDelegate()

    suspend fun printXReport() = printXReportDelegate()

    suspend fun printDuplicateReceipt(
        receiptNumber: String,
        zReportNumber: String
    ): EpsonRtResponseWrapper<Boolean> = printDuplicateReceiptDelegate(
        receiptNumber,
        zReportNumber
    )

    suspend fun reprintLastReceipt() = reprintLastReceiptDelegate()

    suspend fun clearDisplay() = clearDisplayDelegate()

    suspend fun setAutomaticZReport(
        activate: Boolean,
        zRepTime: String
    ) = setAutomaticZReportDelegate(
        activate,
        zRepTime
    )


    suspend fun readAutomaticZReport() = readAutomaticZReportDelegate()

    suspend fun setLogo(logo: String) = setLogoDelegate(logo)

    override fun pause() {
        connection.pause()
    }

    override fun resume() {
        connection.resume()
    }

    /**
     * This only reports this printer's identifier to onDestroyProvider. It does not pause or touch
     * the connection here.
     */
    override fun destroy() {
        onDestroyProvider(identifier)
    }

    /**
     * The response is checked in three steps. A null wrapper from the connection gives Failure
     * without an error. A wrapper with success false gives Failure carrying wrapper.error. A
     * successful wrapper whose data is neither Fiscal nor NonFiscal, such as null, also gives
     * Failure without an error.
     */
    override suspend fun processPrintRequest(request: PrintRequest): PrintResult {
        return connection.process(request)
            ?.let { wrapper ->
                if (wrapper.success) {
                    // A Fiscal response copies its receipt and Z report numbers from addInfo. It
                    // also takes identifier.value, which is the fiscal serial number, so the
                    // document can be traced back to this printer. A NonFiscal response succeeds
                    // with no document attached.
                    when (val data = wrapper.data) {
                        is CommercialDocumentResponse.Fiscal -> PrintResult.Success.EpsonRt(
                            RNCommercialDocument(
                                fiscalReceiptNumber = data.addInfo.fiscalReceiptNumber,
                                zReportNumber = data.addInfo.zRepNumber,
                                printerSerialNumber = identifier.value
                            )
                        )
                        is CommercialDocumentResponse.NonFiscal -> PrintResult.Success.EpsonRt()
                        else -> PrintResult.Failure(model)
                    }
                } else {
                    PrintResult.Failure(model, wrapper.error)
                }
            }
            ?: PrintResult.Failure(model)

    }

}

/*
 * Defines the contract every printer link shares, plus three transport-specific variants that each
 * add their own device data and process call. Callers read connectionStatus and call pause, resume
 * and destroy, which have no default bodies here, so each implementation supplies all three. The
 * variants differ in what process takes and returns: Epson and Star complete with PrintResult,
 * while RT completes with a nullable wrapper. Code that prints through a link therefore has to
 * know which variant it holds. The file-level suppression lets these public interfaces expose less
 * visible types.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")
package com.shopify.pos.printer.internal

import com.shopify.pos.printer.internal.epson.EpsonDeviceInfo
import com.shopify.pos.printer.internal.epsonrt.CommercialDocumentResponse
import com.shopify.pos.printer.internal.epsonrt.EpsonRtResponseWrapper
import com.shopify.pos.printer.internal.star.PortInfo
import com.shopify.pos.printer.internal.star.StarMpopPrinter
import com.shopify.pos.printer.model.ConnectionStatus
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.PrinterModel
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Shared lifecycle for every printer link: status is exposed as a StateFlow, so late collectors
 * get the current value at once.
 */
interface PrinterConnection {
    val connectionStatus: StateFlow<ConnectionStatus>

    /**
     * Fixed for a link; it names the transport the link runs over.
     */
    val connectionType: ConnectionType

    fun pause()

    fun resume()

    fun destroy()

    /**
     * Epson link whose process completes with a PrintResult.
     */
    interface EpsonPrinterConnection : PrinterConnection {
        val epsonDeviceInfo: EpsonDeviceInfo

        // In the poll-based implementation, a link that cannot connect also comes back as a
        // PrintResult.Failure rather than an exception.
        suspend fun process(request: PrintRequest): PrintResult
    }

    /**
     * Epson RT link; unlike the other variants it completes with an EpsonRtResponseWrapper of
     * CommercialDocumentResponse instead of PrintResult.
     */
    interface EpsonRTPrinterConnection : PrinterConnection {
        /**
         * RT links are identified by a receipt printer identifier instead of Epson device info.
         */
        val id: ReceiptPrinterIdentifier

        /**
         * Nullable, so callers must handle a completion that carries no response.
         */
        suspend fun process(request: PrintRequest): EpsonRtResponseWrapper<CommercialDocumentResponse>?
    }

    /**
     * Star link; it also exposes mPOP barcode scanner state and scan events.
     */
    interface StarPrinterConnection : PrinterConnection {
        /**
         * A StateFlow, unlike the scan data, so the current scanner state is always readable.
         */
        val mPopBarcodeScannerStatus: StateFlow<StarMpopPrinter.ScannerStatus>

        /**
         * Scan data comes as a Flow, so events are seen only while a collector is active.
         */
        val mPopBarcodeScanEventData: Flow<String>

        val portInfo: PortInfo

        /**
         * Star printing needs the concrete StarMicronics model in addition to the request.
         */
        suspend fun process(request: PrintRequest, printerModel: PrinterModel.StarMicronics): PrintResult

        /**
         * Takes the connection type as a string and a timeout in milliseconds; it completes with a
         * Boolean.
         */
        suspend fun toggleAutoConnection(connectionType: String, timeoutMillis: Long): Boolean
    }
}

/*
 * A receipt printer that never talks to hardware: it always reports itself connected and online,
 * and answers each print request with a preview result instead of printing. The result carries a
 * base64-encoded three-inch bitmap only when the request contains an image command. The lifecycle
 * hooks (destroy, pause, resume) do nothing.
 */
package com.shopify.pos.printer.internal.preview

import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.internal.io.PrinterPreferences
import com.shopify.pos.printer.model.ConnectionStatus
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.PaperWidth
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.PrinterModel
import com.shopify.pos.printer.model.ReceiptPrinter
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier
import com.shopify.pos.printer.model.encodeToBase64
import com.shopify.pos.printer.model.previewBitmap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreviewPrinter(
    printerPreferences: PrinterPreferences
) : ReceiptPrinter(printerPreferences = printerPreferences) {

    override val connectionStatus: ConnectionStatus
        get() = ConnectionStatus.Connected(status = ConnectionStatus.Status.Online)

    override suspend fun processPrintRequest(request: PrintRequest): PrintResult {
        Logger.debug("PreviewPrinter", "processPrintRequest ${request}")
        // encodedImage is null whenever no command is a PrintImage, because takeIf turns false
        // into null. For example, a request with only text commands gives Preview(encodedImage =
        // null) and no bitmap is ever rendered.
        return PrintResult.Success.Preview(
            encodedImage = request.commands
                .any { it is PrintRequest.Command.PrintImage }
                .takeIf { it }
                ?.let {
                    // The paper width is fixed at three inches; it does not depend on the printer
                    // preferences.
                    request.previewBitmap(paperWidth = PaperWidth.THREE_INCH)
                        .encodeToBase64()
                }
        )
    }

    override val connectionType: ConnectionType
        get() = ConnectionType.SIMULATED_NETWORK

    override val model: PrinterModel
        get() = PrinterModel.Preview

    override fun destroy() {}

    override fun pause() {}

    override fun resume() {}

    /**
     * Each read builds a new MutableStateFlow that holds the constant status. Collectors therefore
     * receive one Online value and never see an update.
     */
    override val connectionStatusFlow: StateFlow<ConnectionStatus>
        get() = MutableStateFlow(connectionStatus)


    companion object {
        // The companion value lets callers recognise the preview printer without an instance; the
        // instance identifier below returns this same value.
        val identifier: ReceiptPrinterIdentifier = ReceiptPrinterIdentifier("preview")
    }

    override val identifier: ReceiptPrinterIdentifier
        get() = PreviewPrinter.identifier

    override val name: String
        get() = "Preview printer"

}

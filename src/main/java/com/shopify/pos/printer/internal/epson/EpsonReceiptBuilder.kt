/*
 * Turns a print request's commands, in order, into calls that queue data on an Epson SDK printer,
 * without sending anything. An XML command throws instead.
 */
package com.shopify.pos.printer.internal.epson

import com.shopify.pos.printer.model.PaperWidth
import com.shopify.pos.printer.model.PrintRequest

internal class EpsonReceiptBuilder(private val printer: EpsonSdkPrinter) {

    private fun processPrintCommand(
        paperWidth: PaperWidth,
        command: PrintRequest.Command
    ) {
        when (command) {
            is PrintRequest.Command.PrintImage -> {
                // Raster size comes from the receipt and baseline widths of the paper width passed
                // in; EpsonSdk.print always passes THREE_INCH.
                val bitmap = command.image.raster(
                    paperWidth.receiptPaperWidth,
                    paperWidth.baselineWidth
                )
                printer.addImage(bitmap)
            }
            is PrintRequest.Command.CutPaper -> {
                printer.addCut()
            }
            is PrintRequest.Command.OpenCashDrawer -> {
                printer.addPulse()
            }
            is PrintRequest.Command.PrintXML -> {
                // Throwing stops the loop in processPrintCommands and leaves earlier commands
                // queued; EpsonSdk.print clears the buffer in its finally.
                throw UnsupportedOperationException("Printing XML receipts is not supported for Epson printers.")
            }
        }
    }

    fun processPrintCommands(
        printRequest: PrintRequest,
        paperWidth: PaperWidth
    ) {
        printRequest.commands.forEach { command ->
            processPrintCommand(paperWidth, command)
        }
    }
}

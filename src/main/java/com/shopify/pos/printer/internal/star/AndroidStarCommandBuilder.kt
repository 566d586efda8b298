/*
 * Adapts the shared StarCommandBuilder to the StarIO extension's ICommandBuilder on Android.
 * processPrintCommands opens a document and sets the printable area for the paper width. It then
 * passes this builder to processPrintCommand for each command of the request, closes the document
 * and returns the wrapped builder's bytes. The platformValue overloads map each neutral enum case
 * onto the ICommandBuilder case of the same name. byteCount keeps a running total of bitmap sizes
 * that close resets.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.shopify.pos.printer.internal.star

import android.graphics.Bitmap
import com.shopify.pos.printer.model.PaperWidth
import com.shopify.pos.printer.model.PrintRequest
import com.starmicronics.starioextension.ICommandBuilder

class AndroidStarCommandBuilder(
    private val builder: ICommandBuilder
) : StarCommandBuilder() {
    /**
     * Sum of Bitmap.byteCount for each appended bitmap, which measures in-memory pixel buffers
     * rather than bytes sent to the printer; only close resets it.
     */
    var byteCount: Int = 0
        private set

    private fun platformValue(action: CutPaperAction): ICommandBuilder.CutPaperAction {
        return when (action) {
            CutPaperAction.FullCut -> ICommandBuilder.CutPaperAction.FullCut
            CutPaperAction.PartialCut -> ICommandBuilder.CutPaperAction.PartialCut
            CutPaperAction.FullCutWithFeed -> ICommandBuilder.CutPaperAction.FullCutWithFeed
            CutPaperAction.PartialCutWithFeed -> ICommandBuilder.CutPaperAction.PartialCutWithFeed
        }
    }

    private fun platformValue(channel: PeripheralChannel): ICommandBuilder.PeripheralChannel {
        return when (channel) {
            PeripheralChannel.No1 -> ICommandBuilder.PeripheralChannel.No1
            PeripheralChannel.No2 -> ICommandBuilder.PeripheralChannel.No2
        }
    }

    private fun platformValue(type: PrintableAreaType): ICommandBuilder.PrintableAreaType {
        return when (type) {
            PrintableAreaType.Standard -> ICommandBuilder.PrintableAreaType.Standard
            PrintableAreaType.Type1 -> ICommandBuilder.PrintableAreaType.Type1
            PrintableAreaType.Type2 -> ICommandBuilder.PrintableAreaType.Type2
            PrintableAreaType.Type3 -> ICommandBuilder.PrintableAreaType.Type3
            PrintableAreaType.Type4 -> ICommandBuilder.PrintableAreaType.Type4
        }
    }

    override fun appendBitmap(
        bitmap: Bitmap,
        isCompressed: Boolean,
        bitmapConversion: Bitmap,
        isScaled: Boolean
    ) {
        // Counts the source bitmap, not bitmapConversion; for example, a 576x800 ARGB_8888 bitmap
        // adds 576 * 800 * 4 = 1,843,200.
        byteCount += bitmap.byteCount
        // Only the width of bitmapConversion is passed on, as the target width for the bitmap.
        builder.appendBitmap(bitmap, isCompressed, bitmapConversion.width, isScaled)
    }

    override fun appendCutPaper(action: CutPaperAction) {
        builder.appendCutPaper(platformValue(action))
    }

    override fun appendPeripheral(channel: PeripheralChannel) {
        builder.appendPeripheral(platformValue(channel))
    }

    /**
     * Resets just the byte tally; the wrapped builder is left untouched.
     */
    override fun close() {
        byteCount = 0
    }

    override fun processPrintCommands(
        printRequest: PrintRequest,
        paperWidth: PaperWidth
    ): ByteArray {
        // The document must be opened before any append, so the printable area is its first
        // command and every request command follows it.
        builder.beginDocument()
        builder.appendPrintableArea(platformValue(getPrintableAreaType(paperWidth)))

        printRequest.commands.forEach { command ->
            processPrintCommand(this, paperWidth, command)
        }

        // Must run after the last command so the returned bytes contain a complete document.
        builder.endDocument()
        return builder.commands
    }
}

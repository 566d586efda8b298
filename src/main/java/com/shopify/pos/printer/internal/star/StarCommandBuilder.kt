package com.shopify.pos.printer.internal.star

import android.graphics.Bitmap
import com.shopify.pos.printer.model.PaperWidth
import com.shopify.pos.printer.model.PrintRequest

/**
 * Abstraction class used to allow customization on how receipt printing utilizes the Star
 * Micronics SDK; specifically the [ICommandBuilder] interface.
 */
internal abstract class StarCommandBuilder {

    /**
     * @see ICommandBuilder.BitmapConverterRotation
     */
    abstract fun appendBitmap(
        raster: Bitmap,
        diffusion: Boolean,
        baselineWidth: Bitmap,
        compression: Boolean,
    )

    /**
     * @see ICommandBuilder.CutPaperAction
     */
    abstract fun appendCutPaper(action: CutPaperAction)

    /**
     * @see ICommandBuilder.appendPeripheral
     */
    abstract fun appendPeripheral(channel: PeripheralChannel)

    /**
     * Called when the command builder is ready to be terminated.
     *
     * @see ICommandBuilder
     */
    abstract fun close()

    /**
     * Returns the [PrintableAreaType] for the provided [paperWidth].
     *
     * @see PrintableAreaType
     * @see ICommandBuilder.createDocumentBuilder
     */
    fun getPrintableAreaType(paperWidth: PaperWidth): PrintableAreaType {
        // The when has no else branch, so adding a PaperWidth value fails to compile until it is
        // given an area type here.
        return when (paperWidth) {
            PaperWidth.TWO_INCH -> PrintableAreaType.Type1
            PaperWidth.THREE_INCH -> PrintableAreaType.Standard
            // RT_THREE_INCH shares the Standard area with THREE_INCH; only TWO_INCH uses Type1.
            PaperWidth.RT_THREE_INCH -> PrintableAreaType.Standard
        }
    }

    fun processPrintCommand(
        builder: StarCommandBuilder,
        paperWidth: PaperWidth,
        command: PrintRequest.Command,
    ) = when (command) {
        is PrintRequest.Command.PrintImage -> {
            // The raster is bounded by the receipt paper width for this paper size, so the image
            // is sized to what the printable area accepts.
            val raster = command.image.raster(
                paperWidth.getReceiptPaperWidth(),
                paperWidth.getBaselineWidth(),
            )
            // The rasterised bitmap itself is passed as baselineWidth, because appendBitmap takes
            // a Bitmap for that parameter.
            val baselineWidth = raster

            // Diffusion and compression are always on for images; no request can turn them off.
            val diffusion = true
            val compression = true

            builder.appendBitmap(raster, diffusion, baselineWidth, compression)
        }
        is PrintRequest.Command.CutPaper -> {
            // A CutPaper command always becomes a partial cut with feed; the other cut actions are
            // never produced here.
            builder.appendCutPaper(CutPaperAction.PartialCutWithFeed)
        }
        is PrintRequest.Command.OpenCashDrawer -> {
            // Trigger both peripheral channels.
            builder.appendPeripheral(PeripheralChannel.No1)
            // Both channels are always pulsed, so a drawer wired to either channel opens.
            builder.appendPeripheral(PeripheralChannel.No2)
        }
        is PrintRequest.Command.PrintXML -> throw UnsupportedOperationException(
            "Printing XML receipts is not supported for Star Micronics printers.",
        )
    }

    /**
     * Converts the commands of a print [request] to an array of bytes.
     *
     * @param request The print request whose commands will be converted into their byte representations.
     * @param paperWidth Used when a command to print an image is encountered.
     */
    abstract fun processPrintCommands(request: PrintRequest, paperWidth: PaperWidth): ByteArray

    /**
     * @see ICommandBuilder.CutPaperAction
     */
    enum class CutPaperAction {
        FullCut,
        PartialCut,
        FullCutWithFeed,
        PartialCutWithFeed,
    }

    /**
     * @see ICommandBuilder.Peripheral
     */
    enum class PeripheralChannel {
        No1,
        No2,
    }

    /**
     * @see ICommandBuilder.createDocumentBuilder
     */
    enum class PrintableAreaType {
        Standard,
        Type1,
        Type2,
        Type3,
        Type4,
    }
}

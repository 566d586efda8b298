package com.shopify.pos.printer.model

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.Base64
import java.io.ByteArrayOutputStream

private const val BITMAP_QUALITY = 100

internal fun Bitmap.encodeToBase64(): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    // PNG is lossless, so the quality value is ignored for this format.
    compress(Bitmap.CompressFormat.PNG, BITMAP_QUALITY, byteArrayOutputStream)
    val byteArray = byteArrayOutputStream.toByteArray()
    // NO_WRAP keeps the whole Base64 output on one line, with no line breaks.
    return Base64.encodeToString(byteArray, Base64.NO_WRAP)
}

/**
 * Generate an Android [Bitmap] for a given [PaperWidth].
 */
fun PrintRequest.previewBitmap(
    paperWidth: PaperWidth,
): Bitmap {
    // Convert each image command to bitmap
    val bitmapCommands = commands
        .filterIsInstance<PrintRequest.Command.PrintImage>()
        .map { command ->
            command.image.raster(
                paperWidth.receiptPaperWidth,
                paperWidth.baselineWidth,
            )
        }

    // Calculate the desired output bitmap height and combine multi-page bitmap into single
    val desiredHeight = bitmapCommands.sumOf {
        // With no image commands the sum is 0; createBitmap rejects a zero height, so it is kept at 1 or more.
        it.height
    }.coerceAtLeast(1)
    // RGB_565 has no alpha channel; the output is filled white before slices are drawn onto it.
    val outputBitmap = Bitmap.createBitmap(
        paperWidth.receiptPaperWidth,
        desiredHeight,
        Bitmap.Config.RGB_565,
    )
    val canvas = Canvas(outputBitmap)
    val paint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    // Make canvas white
    canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), paint)

    // Running top offset: slices of 100 and 250 px land at y = 0 and y = 100.
    var height = 0f
    bitmapCommands.forEach { bitmap ->
        canvas.drawBitmap(bitmap, 0f, height, paint)
        height += bitmap.height.toFloat()
        // Each slice is recycled right after drawing, so the list from raster() must not be used
        // after this loop.
        bitmap.recycle()
    }

    return outputBitmap
}

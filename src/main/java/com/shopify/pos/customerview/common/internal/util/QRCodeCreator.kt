/*
 * Turns a string into a black-and-white QR code Bitmap using ZXing, writing one ARGB pixel per
 * matrix cell.
 */
package com.shopify.pos.customerview.common.internal.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

internal object QRCodeCreator {

    @Throws(WriterException::class)
    fun createCode(content: String, size: Int): Bitmap? {
        val bitMatrix: BitMatrix
        try {
            bitMatrix = MultiFormatWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                size, size,
                null,
            )
        } catch (e: IllegalStateException) {
            // An IllegalStateException from the encoder yields null, while a WriterException still
            // propagates to the caller.
            return null
        }

        val pixels = IntArray(bitMatrix.width * bitMatrix.height)
        for (y in 0 until bitMatrix.height) {
            val offset = y * bitMatrix.width
            for (x in 0 until bitMatrix.width) {
                // Fills the pixels row by row: cell (x, y) lands at y * width + x, with set
                // modules black and the rest white.
                pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }

        // The bitmap is sized from the matrix rather than from the requested size, so it always
        // matches the pixel array.
        return Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)
        }
    }
}

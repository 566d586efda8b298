/*
 * Renders receipt preview images off the calling thread and delivers them through a callback.
 * `loadBitmaps` starts a coroutine on an unconfined scope and runs the generation inside
 * `background.execute`. The preview type decides whether the stored receipt data is marked as a
 * gift receipt, and the output format decides which generator call builds it. The rasters of every
 * generated receipt are flattened into one list, each is printed at the requested widths, and the
 * list goes to the callback.
 */
package com.shopify.pos.receipt

import android.graphics.Bitmap
import com.shopify.pos.receipt.coroutines.BackgroundTaskExecutor
import com.shopify.pos.receipt.enum_.ReceiptPreviewOutputFormat
import com.shopify.pos.receipt.enum_.ReceiptPreviewType
import com.shopify.pos.receipt.model.ReceiptData
import com.shopify.pos.receipt.model.ReceiptPrintingConfig
import com.shopify.pos.receipt.platform.lightWeightBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReceiptPreviewBitmapGenerator(
    private val config: ReceiptPrintingConfig,
    private val paperReceiptGenerator: PaperReceiptGenerator,
    private val receiptData: ReceiptData,
    private val background: BackgroundTaskExecutor,
) {
    /**
     * With `Dispatchers.Unconfined` the coroutine starts on the caller's thread, so the callback
     * runs on whatever thread the coroutine is on once `background.execute` returns.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /**
     * The three gift preview types get a copy with `isGiftReceipt` set to true. Every other type
     * returns the constructor's `receiptData` unchanged, keeping whatever gift flag it already
     * had.
     */
    private fun ReceiptPreviewType.toReceiptData(): ReceiptData {
        return when (this) {
            ReceiptPreviewType.GIFT_RT_THREE_INCH,
            ReceiptPreviewType.GIFT_TWO_INCH,
            ReceiptPreviewType.GIFT_THREE_INCH -> receiptData.copy(isGiftReceipt = true)
            else -> receiptData
        }
    }

    fun loadBitmaps(
        desiredWidth: Int,
        baselineWidth: Int,
        receiptType: ReceiptPreviewType,
        outputFormat: ReceiptPreviewOutputFormat,
        callback: (List<Bitmap>) -> (Unit)
    ) {
        scope.launch {
            val bitmaps = background.execute {
                // Only `IMAGE` uses `generateImageReceipt`; every other format goes through the
                // XML generator.
                val receiptRasters = when (outputFormat) {
                    ReceiptPreviewOutputFormat.IMAGE ->
                        paperReceiptGenerator.generateImageReceipt(receiptType.toReceiptData(), config)
                    else ->
                        paperReceiptGenerator.generateImageReceiptXML(receiptType.toReceiptData(), config)
                }.flatMap {
                    // Each generated receipt adds all its rasters, in order, to one flat list, so
                    // the callback gets one bitmap per raster rather than one per receipt.
                    it.rasters
                }.map {
                    // Each raster is printed using both widths, then reduced with
                    // `lightWeightBitmap` before it is returned.
                    val bitmap = it.print(desiredWidth, baselineWidth)
                    bitmap.lightWeightBitmap()
                }
                receiptRasters
            }
            callback(bitmaps)
        }
    }
}

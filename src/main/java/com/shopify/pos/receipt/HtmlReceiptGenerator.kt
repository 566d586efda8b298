/*
 * Converts HTML receipts into images with the injected converter. Conversions run one at a time,
 * and each receipt is retried while it reports an error. The results come back in input order, one
 * per HTML string.
 */
package com.shopify.pos.receipt

import com.shopify.pos.receipt.internal.Logger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public class HtmlReceiptGenerator(
    private val htmlToImageConverter: HtmlToImageConverter
) {

    /**
     * Holds each convert call under a lock, so concurrent callers on this instance never run
     * conversions in parallel.
     */
    private val generateReceiptMutex = Mutex()
    private suspend fun generateImage(html: String, width: Int): HtmlToImageConverterResult? {
        generateReceiptMutex.withLock {
            return htmlToImageConverter.convert(html, width)
        }
    }

    /**
     * A receipt that still fails after the last attempt stays in the list as an Error, so the
     * output size always equals the input size.
     */
    suspend fun generateImages(html: List<String>, pixelWidth: Int): List<HtmlToImageConverterResult> {
        return html.map {
            // Each receipt gets up to three attempts while the conversion reports an error
            var retry = 0
            var retryResult: HtmlToImageConverterResult?
            do {
                Logger.debug(TAG, "Retrying to generate receipt for $retry time")
                retryResult = generateImage(it, pixelWidth)
                retry += 1
            } while (retry < 3 && retryResult is HtmlToImageConverterResult.Error)
            // A null result ends the loop at once, since it is not an Error, and is replaced by
            // this generic Error.
            val result = retryResult
                ?: HtmlToImageConverterResult.Error("Unknown error occurred in converting html to bitmap")
            if (result is HtmlToImageConverterResult.Error) {
                Logger.error(TAG, "Generate receipt failed with error ${result.message}", IllegalStateException("Generate receipt failed with error ${result.message}"))
            }
            result
        }
    }

    private companion object {
        private const val TAG = "HtmlReceiptGenerator"
    }
}

package com.shopify.pos.receipt

import android.graphics.Bitmap

/**
 * Sealed class with the possible results of converting HTML to image
 */
public sealed class HtmlToImageConverterResult {
    /**
     * Data class with the bitmap returned from converting an HTML receipt
     *
     * @property image The bitmap image generated from the HTML receipt
     */
    public data class Success(val image: Bitmap) : HtmlToImageConverterResult()

    /**
     * Data class with a message when an error has occurred while converting the HTML receipt
     *
     * @property message the description of the error that occurred during the conversion of the HTML receipt
     */
    public data class Error(val message: String) : HtmlToImageConverterResult()
}

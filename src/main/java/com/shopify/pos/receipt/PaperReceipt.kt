package com.shopify.pos.receipt

import android.graphics.Bitmap

/**
 * Receipt composition after rasterizing.
 */
public class PaperReceipt(public val rasters: List<Raster>) {

    /**
     * Receipt content ready to be printed.
     */
    public class Raster(public val print: (paperWidthPx: Int, printMarginPx: Int) -> Bitmap)
}

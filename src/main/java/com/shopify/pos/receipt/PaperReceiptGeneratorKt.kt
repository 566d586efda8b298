/*
 * Looks up a Context's locale and wraps each receipt section in a deferred Raster, so rasterizing
 * waits until print supplies the paper width and margin.
 */
@file:JvmName("PaperReceiptGeneratorKt")

package com.shopify.pos.receipt

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.shopify.pos.receipt.internal.SectionRasterizer
import com.shopify.pos.receipt.internal.render.Section
import java.util.Locale

/**
 * Uses the first configured locale.
 */
internal val Context.locale: Locale
    get() = resources.configuration.locales.get(0)

@VisibleForTesting
internal fun List<Section<*>>.rasterize(sectionRasterizer: SectionRasterizer): PaperReceipt {
    val raster = map { section ->
        PaperReceipt.Raster {
                // The rasterizer receives the margin first, then the width.
                paperWidthPx: Int, printMarginPx: Int ->
            sectionRasterizer.rasterize(
                section,
                printMarginPx,
                paperWidthPx
            )
        }
    }
    return PaperReceipt(raster)
}

@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")
package com.shopify.pos.receipt

import android.content.Context
import android.graphics.Bitmap
import com.shopify.pos.receipt.internal.composers.CurrencyFormatter
import com.shopify.pos.receipt.internal.composers.DateFormatter
import com.shopify.pos.receipt.internal.composers.DecimalFormatter
import com.shopify.pos.receipt.internal.render.Section
import com.shopify.pos.receipt.platform.AndroidResources
import com.shopify.pos.receipt.platform.AndroidSectionRasterizer
import java.math.BigDecimal
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * An Android-specific [BasePaperReceiptGenerator] for rendering paper receipts.
 *
 * @param context The context used for resources and locale.
 * @param currencyFormatter A lambda that formats a [BigDecimal] value into a localized currency string.
 * @param bitmapLoader A lambda for loading an image from a [Url] into a [Bitmap].
 * @property sectionRasterizer The internal rasterizer for converting receipt sections into bitmaps.
 */
public class PaperReceiptGenerator(
    context: Context,
    currencyFormatter: (value: BigDecimal) -> String,
    bitmapLoader: (url: Url, width: Int, height: Int) -> Bitmap,
) : BasePaperReceiptGenerator(
    currencyFormatter = CurrencyFormatter(format = currencyFormatter),
    decimalFormatter = DecimalFormatter(
        format = { value: Double -> NumberFormat.getInstance(context.locale).format(value) },
    ),
    dateFormatterFactory = { pattern: String ->
        val formatter: SimpleDateFormat = SimpleDateFormat(pattern, context.locale)
        DateFormatter { date: Date -> formatter.format(date) }
    },
    resources = AndroidResources(context = context),
) {

    // Section rasterizing uses the same context for resources and the caller's loader for images;
    // the loader may return null.
    private val sectionRasterizer: AndroidSectionRasterizer = AndroidSectionRasterizer(
        context = context,
        bitmapLoader = bitmapLoader,
    )

    // Sections are not drawn here; each becomes a raster whose drawing waits until the paper width
    // and margin are known at print time.
    override fun rasterize(sections: List<Section<*>>): PaperReceipt = sections.rasterize(sectionRasterizer)

}

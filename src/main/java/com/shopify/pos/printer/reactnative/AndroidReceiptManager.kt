/*
 * Supplies the Android pieces that ReceiptManager leaves abstract. It wraps receipt rasters and
 * bitmaps into image print commands, builds a PaperReceiptGenerator with a locale-aware money
 * formatter and a Picasso loader for local image files, and loads the bundled bill drawable. Both
 * Picasso paths call get(), which blocks the calling thread until the bitmap is decoded.
 */
package com.shopify.pos.printer.reactnative

import android.content.Context
import android.graphics.Bitmap
import com.shopify.pos.printer.R
import com.shopify.pos.printer.model.Image
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.receipt.HtmlReceiptGenerator
import com.shopify.pos.receipt.PaperReceipt
import com.shopify.pos.receipt.PaperReceiptGenerator
import com.shopify.pos.receipt.Url
import com.shopify.pos.receipt.model.FormatterConfig
import com.squareup.picasso.Picasso
import java.io.File
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class AndroidReceiptManager(
    private val context: Context,
    private val htmlReceiptGenerator: HtmlReceiptGenerator
) : ReceiptManager(htmlReceiptGenerator) {

    private val moneyImageUri: String by lazy {
        "android.resource://${context.packageName}/${R.drawable.shopify_bill}"
    }

    override fun createPrintImageCommand(raster: PaperReceipt.Raster): PrintRequest.Command {
        return PrintRequest.Command.PrintImage(object : Image {
            // Rendering is deferred, so the raster is drawn only when the printer asks for an
            // image at a given size.
            override fun raster(width: Int, height: Int): Bitmap = raster.print(width, height)
        })
    }

    override fun createPrintImageCommand(bitmap: Bitmap): PrintRequest.Command {
        return PrintRequest.Command.PrintImage(object : Image {
            // The requested width and height are ignored, and the bitmap is returned unscaled.
            override fun raster(width: Int, height: Int): Bitmap = bitmap
        })
    }

    private fun currencyFormatter(currencyCode: String, config: FormatterConfig): (BigDecimal) -> String {
        return { bigDecimal ->
            val amount = if (!config.useNegativeNumbers) bigDecimal.abs() else bigDecimal
            val locale = if (config.usePosixLocale) Locale("en", "US", "POSIX") else Locale.getDefault()

            if (config.displayCurrencySymbol) {
                // Throws IllegalArgumentException if the code is not a valid ISO 4217 currency
                // code.
                val javaCurrency = Currency.getInstance(currencyCode)
                val currencyFormat = (NumberFormat.getCurrencyInstance(locale) as DecimalFormat).apply {
                    currency = javaCurrency
                    // decimalFormatSymbols returns a copy, so the edited symbols must be assigned
                    // back below or the new symbol is lost.
                    val symbols = decimalFormatSymbols.apply {
                        currencySymbol = javaCurrency.symbol
                    }
                    decimalFormatSymbols = symbols
                }
                currencyFormat.format(amount)
            } else {
                // Without a symbol this is a plain grouped number, so 1234.5 becomes "1,234.5" in
                // en_US.
                NumberFormat
                    .getInstance(locale)
                    .format(amount)
            }
        }
    }

    override fun createPaperReceiptGenerator(currencyCode: String, config: FormatterConfig): PaperReceiptGenerator {
        return PaperReceiptGenerator(
            context,
            currencyFormatter(currencyCode, config)
        ) { url, width, height ->
            Picasso.with(context).load(File(url.value)).resize(width, height).get()
        }
    }

    override fun createShopifyBillImage(width: Int): Bitmap {
        // A height of 0 makes Picasso scale the height to keep the image's aspect ratio.
        return Picasso.with(context).load(moneyImageUri).resize(width, 0).get()
    }
}

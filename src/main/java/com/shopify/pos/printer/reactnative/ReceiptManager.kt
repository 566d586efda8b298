/*
 * Turns receipt data into printer PrintRequest command lists. It handles HTML forms, sales
 * receipts, slip receipts and cash-tracking receipts, each as images or RT XML, plus fixed cash
 * drawer and bill requests. Sales, slip and cash-tracking requests first fetch a
 * PaperReceiptGenerator from a cache keyed by currency and formatter config. That generator yields
 * either rasterized receipts or XML commands, which are then mapped into commands. Subclasses
 * supply how generators are built and how bitmaps and rasters become platform print commands.
 */
package com.shopify.pos.printer.reactnative

import android.graphics.Bitmap
import com.shopify.pos.printer.model.Image
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.VatTable
import com.shopify.pos.receipt.HtmlReceiptGenerator
import com.shopify.pos.receipt.HtmlToImageConverterResult
import com.shopify.pos.receipt.PaperReceipt
import com.shopify.pos.receipt.PaperReceiptGenerator
import com.shopify.pos.receipt.model.CashTrackingSession
import com.shopify.pos.receipt.model.FormatterConfig
import com.shopify.pos.receipt.model.ReceiptData
import com.shopify.pos.receipt.model.ReceiptOutputFormat
import com.shopify.pos.receipt.model.ReceiptPrintingConfig
import com.shopify.pos.receipt.model.SlipReceiptData
import com.shopify.pos.receipt.model.XMLCommand
import com.shopify.pos.receipt.model.xmlEncoder
import nl.adaptivity.xmlutil.serialization.XML

abstract class ReceiptManager(
    private val htmlReceiptGenerator: HtmlReceiptGenerator,
) {
    // Generators are cached per currency code and formatter config.
    private val paperReceiptGeneratorCache: MutableMap<String, PaperReceiptGenerator> =
        mutableMapOf()

    /**
     * One encoder instance is shared by every RT XML generation call made through this manager.
     */
    private val xmlEncoder: XML = xmlEncoder()

    suspend fun createHtmlPrintRequest(
        forms: List<String>,
        paperWidth: Int,
    ): PrintRequest = htmlReceiptGenerator.createHtmlPrintRequest(forms, paperWidth)

    private suspend fun HtmlReceiptGenerator.createHtmlPrintRequest(
        forms: List<String>,
        paperWidth: Int,
    ): PrintRequest {
        // Each HTML form is rendered at the given paper width; failed conversions are filtered out
        // later in toPrintRequest.
        val results = generateImages(forms, paperWidth)
        return results.toPrintRequest()
    }

    private fun PaperReceiptGenerator.createCashTrackingImageRequest(cashTrackingSession: CashTrackingSession): PrintRequest =
        generateCashTrackingImageReceipt(cashTrackingSession).createPrintRequest()

    private fun PaperReceiptGenerator.createCashTrackingRTXmlRequest(
        cashTrackingSession: CashTrackingSession
    ): PrintRequest =
        generateCashTrackingRTXmlReceipt(
            session = cashTrackingSession,
            xmlEncoder = xmlEncoder
        ).createPrintXMLRequest()

    /**
     * Each receipt's rasters become image commands followed by a single CutPaper. For example, two
     * receipts with 3 and 1 rasters give image, image, image, cut, image, cut: six commands.
     */
    private fun List<PaperReceipt>.createPrintRequest(): PrintRequest = map { receipt ->
        receipt.rasters.map { raster ->
            createPrintImageCommand(raster)
        } + PrintRequest.Command.CutPaper
    }
        .flatten()
        .let { commands -> PrintRequest(commands) }

    /**
     * XML output maps one command per XMLCommand with no CutPaper added, carrying over each
     * command's fiscal flag.
     */
    private fun List<XMLCommand>.createPrintXMLRequest(): PrintRequest = map { xmlCommand ->
        PrintRequest.Command.PrintXML(xmlCommand.xml, isFiscal = xmlCommand.isFiscal)
    }.let { commands -> PrintRequest(commands) }

    private fun PaperReceiptGenerator.createSalesPrintImageRequest(
        receiptData: ReceiptData,
        receiptPrintConfig: ReceiptPrintingConfig,
    ): PrintRequest = generateImageReceipt(receiptData, receiptPrintConfig).createPrintRequest()

    private fun PaperReceiptGenerator.createSalesPrintRTXmlRequest(
        receiptData: ReceiptData,
        receiptPrintConfig: ReceiptPrintingConfig,
        vatTable: VatTable?,
    ): PrintRequest =
        generateRTXmlReceipt(receiptData, receiptPrintConfig, xmlEncoder, vatTable?.rates).createPrintXMLRequest()

    private fun PaperReceiptGenerator.createSlipReceiptImageRequest(
        slipData: SlipReceiptData,
        receiptPrintConfig: ReceiptPrintingConfig,
    ): PrintRequest = generateSlipImageReceipt(slipData, receiptPrintConfig).createPrintRequest()

    private fun PaperReceiptGenerator.createSlipReceiptRTXmlRequest(
        slipData: SlipReceiptData,
        receiptPrintConfig: ReceiptPrintingConfig,
    ): PrintRequest =
        generateSlipRTXmlReceipt(slipData, receiptPrintConfig, xmlEncoder).createPrintXMLRequest()

    /**
     * Because the two formats produce different configs, the same currency gets two separately
     * cached generators, one per output format.
     */
    private fun getFormatterConfig(outputFormat: ReceiptOutputFormat): FormatterConfig = when (outputFormat) {
        ReceiptOutputFormat.IMAGE -> FormatterConfig.default
        ReceiptOutputFormat.RT_XML -> FormatterConfig(false, false, true)
    }

    private fun getPaperReceiptGenerator(
        currencyCode: String,
        formatterConfig: FormatterConfig,
    ): PaperReceiptGenerator = paperReceiptGeneratorCache.getOrPut("$currencyCode|$formatterConfig") {
        createPaperReceiptGenerator(currencyCode, formatterConfig)
    }

    abstract fun createPaperReceiptGenerator(
        currencyCode: String,
        formatterConfig: FormatterConfig,
    ): PaperReceiptGenerator

    /**
     * Used for HTML-rendered bitmaps, while the raster overload below serves generator output.
     */
    protected abstract fun createPrintImageCommand(bitmap: Bitmap): PrintRequest.Command

    protected abstract fun createPrintImageCommand(raster: PaperReceipt.Raster): PrintRequest.Command

    /**
     * createShopifyBillRequest passes the requested raster width in pixels as this argument.
     */
    protected abstract fun createShopifyBillImage(index: Int): Bitmap

    fun createCashTrackingRequest(
        session: CashTrackingSession,
        outputFormat: ReceiptOutputFormat
    ): PrintRequest {
        // Cash tracking always asks for the default formatter config, even for RT_XML, and gets
        // the generator cached for that config.
        val receiptPrintGenerator =
            getPaperReceiptGenerator(session.currency, FormatterConfig.default)
        // The when is exhaustive over both formats, so adding a ReceiptOutputFormat value forces a
        // new branch here and in the other request builders.
        return when(outputFormat) {
            ReceiptOutputFormat.IMAGE -> receiptPrintGenerator.createCashTrackingImageRequest(session)
            ReceiptOutputFormat.RT_XML -> receiptPrintGenerator.createCashTrackingRTXmlRequest(session)
        }
    }

    fun createSalesPrintRequest(
        receiptData: ReceiptData,
        config: ReceiptPrintingConfig,
        outputFormat: ReceiptOutputFormat,
        vatTable: VatTable? = null
    ): PrintRequest {
        // The currency comes from the shop on the receipt data, and the formatter config follows
        // the output format.
        val receiptPrintGenerator = getPaperReceiptGenerator(
            receiptData.shop.currency,
            getFormatterConfig(outputFormat)
        )
        return when (outputFormat) {
            ReceiptOutputFormat.IMAGE ->
                receiptPrintGenerator.createSalesPrintImageRequest(
                    receiptData = receiptData,
                    receiptPrintConfig = config
                )

            // The VAT table is used only on the RT_XML path; when it is null, null rates are
            // passed to the generator.
            ReceiptOutputFormat.RT_XML ->
                receiptPrintGenerator.createSalesPrintRTXmlRequest(
                    receiptData = receiptData,
                    receiptPrintConfig = config,
                    vatTable = vatTable
                )
        }
    }

    /**
     * A single command with no paper cut.
     */
    fun createCashDrawerRequest(): PrintRequest = PrintRequest(
        listOf(PrintRequest.Command.OpenCashDrawer),
    )

    fun createShopifyBillRequest(): PrintRequest = PrintRequest(
        listOf(
            PrintRequest.Command.PrintImage(
                object : Image {
                    // The bitmap is built only when the printer asks for a raster; maxHeightPx is
                    // not used.
                    override fun raster(widthPx: Int, maxHeightPx: Int): Bitmap =
                        createShopifyBillImage(widthPx)
                }
            ),
            PrintRequest.Command.CutPaper,
        ),
    )

    fun createSlipRequest(
        slipReceiptData: SlipReceiptData,
        receiptPrintingConfig: ReceiptPrintingConfig,
        outputFormat: ReceiptOutputFormat
    ): PrintRequest {
        // Slip receipts take their currency from the slip data itself rather than from a shop.
        val receiptPrintGenerator =
            getPaperReceiptGenerator(slipReceiptData.currency, getFormatterConfig(outputFormat))
        return when (outputFormat) {
            ReceiptOutputFormat.IMAGE ->
                receiptPrintGenerator.createSlipReceiptImageRequest(
                    slipData = slipReceiptData, receiptPrintConfig = receiptPrintingConfig
                )

            ReceiptOutputFormat.RT_XML ->
                receiptPrintGenerator.createSlipReceiptRTXmlRequest(
                    slipData = slipReceiptData, receiptPrintConfig = receiptPrintingConfig
                )
        }
    }

    /**
     * Error results are dropped without notice, so if every form fails the request ends up with an
     * empty command list.
     */
    private fun List<HtmlToImageConverterResult>.toBitmaps(): List<Bitmap> = mapNotNull {
        when (it) {
            is HtmlToImageConverterResult.Error -> null
            is HtmlToImageConverterResult.Success -> it.image
        }
    }

    private fun List<HtmlToImageConverterResult>.toPrintRequest(): PrintRequest = toBitmaps()
        .map {
            // Every successfully rendered form gets its own image command followed by a cut.
            listOf(
                createPrintImageCommand(it),
                PrintRequest.Command.CutPaper,
            )
        }
        .flatten()
        .let { commands -> PrintRequest(commands, isRenderedWithLiquid = true) }
}

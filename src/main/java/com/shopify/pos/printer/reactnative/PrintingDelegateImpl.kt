/*
 * Turns each printing call into a PrintRequest built by ReceiptManager and sends it to a
 * ReceiptPrinter, returning one PrintResult per copy. Every public method picks its format from
 * the printer model (RT_XML for the two Epson RT models, IMAGE otherwise, or a paper width for
 * HTML) and then goes through the private print. That method loops over the copies, retries a
 * failed attempt, turns thrown errors into Failure results, and stamps each result with its timing
 * and the request's Liquid flag. The class keeps no state besides receiptManager.
 */
package com.shopify.pos.printer.reactnative

import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.internal.epsonrt.EpsonRTPrinter
import com.shopify.pos.printer.model.PaperWidth
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.PrinterModel
import com.shopify.pos.printer.model.ReceiptPrinter
import com.shopify.pos.printer.model.VatTable
import com.shopify.pos.receipt.ReceiptPreviewDataProvider
import com.shopify.pos.receipt.enum_.ReceiptPreviewOutputFormat
import com.shopify.pos.receipt.model.CashTrackingSession
import com.shopify.pos.receipt.model.Location
import com.shopify.pos.receipt.model.ReceiptData
import com.shopify.pos.receipt.model.ReceiptOutputFormat
import com.shopify.pos.receipt.model.ReceiptPrintingConfig
import com.shopify.pos.receipt.model.Shop
import com.shopify.pos.receipt.model.SlipReceiptData
import com.shopify.pos.receipt.model.User
import kotlinx.datetime.Clock

internal class PrintingDelegateImpl(private val receiptManager: ReceiptManager) : PrintingDelegate {

    /**
     * The value is the bound of the do-while in print, so 3 allows up to two more tries after a
     * first Failure.
     */
    private fun getMaxPrintAttempts(printer: ReceiptPrinter): Int {
        return if (printer.model == PrinterModel.Epson.FP81IIRT || printer.model == PrinterModel.Epson.FP90IIIRT) {
            // RT printers get a single attempt, all others are retried on failure.
            1
        } else {
            3
        }
    }

    override suspend fun printPrintRequest(printer: ReceiptPrinter, request: PrintRequest): List<PrintResult> {
        return print(printer, request)
    }

    override suspend fun printTestSalesReceipt(printer: ReceiptPrinter, receipt: TestSalesReceipt): PrintResult {
        // Builds a demo receipt from the shop fields plus a fixed sample address and user; the
        // XML-or-image choice here checks the printer's class, while getOutputFormat checks its
        // model.
        val receiptData = ReceiptPreviewDataProvider().createReceiptData(
            shop = Shop(
                name = receipt.shopName,
                domain = receipt.shopDomain,
                currency = receipt.shopCurrency,
                id = receipt.shopId.toLong(),
            ),
            location = Location(
                address1 = "123 Example St.",
                city = "Sampletown",
                province = "Sample Province",
                zip = "A1A 1A1",
            ),
            user = User("First", "Last"),
            outputFormat = if (printer is EpsonRTPrinter) ReceiptPreviewOutputFormat.XML else ReceiptPreviewOutputFormat.IMAGE
        )

        val receiptPrintingConfig = ReceiptPrintingConfig(
            includeLocation = false,
            includeProductSku = true,
            includeBarcode = true,
        )

        // A null count makes printSalesReceipt use copiesCount; first() keeps only the first
        // copy's result and throws NoSuchElementException if that count yields no copies.
        return printSalesReceipt(
            printer,
            receiptData,
            receiptPrintingConfig,
        ).first()
    }

    override suspend fun printSalesReceipt(
        printer: ReceiptPrinter,
        receiptData: ReceiptData,
        receiptPrintingConfig: ReceiptPrintingConfig,
        count: Int?,
        vatTable: VatTable?
    ): List<PrintResult> {
        // A non-null count overrides the config's copiesCount, for example count 2 prints two
        // copies even when the config says 1.
        return print(
            printer,
            receiptManager.createSalesPrintRequest(
                receiptData = receiptData,
                outputFormat = getOutputFormat(printer.model),
                config = receiptPrintingConfig,
                vatTable = vatTable,
            ),
            count ?: receiptPrintingConfig.copiesCount,
        )
    }

    override suspend fun printSlipReceipt(
        printer: ReceiptPrinter,
        slipReceiptData: SlipReceiptData,
        receiptPrintingConfig: ReceiptPrintingConfig,
    ): List<PrintResult> {
        // No copies argument is passed, so the slip prints once through print's default.
        return print(
            printer,
            receiptManager.createSlipRequest(
                slipReceiptData = slipReceiptData,
                outputFormat = getOutputFormat(printer.model),
                receiptPrintingConfig = receiptPrintingConfig,
            ),
        )
    }

    override suspend fun printHtmlReceipt(
        printer: ReceiptPrinter,
        data: List<String>,
        numOfCopies: Int
    ): List<PrintResult> {
        // HTML forms need a paper width rather than an output format; numOfCopies goes straight
        // through, so 0 prints nothing and returns an empty list.
        return print(
            printer,
            receiptManager.createHtmlPrintRequest(
                forms = data,
                paperWidth = getReceiptPaperWidth(printer.model),
            ),
            copies = numOfCopies
        )
    }

    override suspend fun printCashTrackingReceipt(printer: ReceiptPrinter, data: CashTrackingSession): List<PrintResult> {
        return print(
            printer,
            receiptManager.createCashTrackingRequest(
                session = data,
                outputFormat = getOutputFormat(printer.model),
            ),
        )
    }

    override suspend fun printShopifyBill(printer: ReceiptPrinter): List<PrintResult> {
        return print(
            printer,
            receiptManager.createShopifyBillRequest(),
        )
    }

    /**
     * The drawer request runs as a single copy, and the caller gets only that one result.
     */
    override suspend fun openCashDrawer(printer: ReceiptPrinter): PrintResult {
        return print(
            printer,
            receiptManager.createCashDrawerRequest(),
        ).first()
    }

    /**
     * Star printers report their own paper width, while Epson and Preview models always use the
     * three-inch width.
     */
    private fun getReceiptPaperWidth(model: PrinterModel) = when (model) {
        is PrinterModel.StarMicronics -> model.paperWidth.receiptPaperWidth
        is PrinterModel.Epson -> PaperWidth.THREE_INCH.receiptPaperWidth
        is PrinterModel.Preview -> PaperWidth.THREE_INCH.receiptPaperWidth
    }

    /**
     * Only the two Epson RT models get RT_XML; every other model, Preview included, gets IMAGE.
     */
    private fun getOutputFormat(model: PrinterModel) = when {
        model == PrinterModel.Epson.FP81IIRT -> ReceiptOutputFormat.RT_XML
        model == PrinterModel.Epson.FP90IIIRT -> ReceiptOutputFormat.RT_XML
        else -> ReceiptOutputFormat.IMAGE
    }

    private suspend fun print(printer: ReceiptPrinter, request: PrintRequest, copies: Int = 1): List<PrintResult> {
        // Each copy is processed in turn, and a copies value of zero or less gives an empty list.
        return (0 until copies).map {
            // The clock starts before the first attempt, so durationInMs covers every retry for
            // this copy.
            val time = Clock.System.now()
            val maxRetryCount =  getMaxPrintAttempts(printer)
            var attempts = 0

            // With a limit of 3, failures on attempts 1 and 2 followed by a success return the
            // success, and three failures return the last Failure. A throw on any attempt ends the
            // retries.
            var printResult: PrintResult? = try {
                var result: PrintResult?
                do {
                    attempts ++
                    result = printer.process(request)
                } while (attempts < maxRetryCount && result is PrintResult.Failure)
                result
            } catch (e: Throwable) {
                Logger.error("PrintingDelegate", "[PrinterModule]: Failed to Print with error ${e.message}", e)
                // The exception message may be null, so the Failure can carry no text.
                PrintResult.Failure(printer.model, e.message)
            }
            (printResult ?: PrintResult.Failure(printer.model, "Failed to Print")).apply {
                durationInMs = (Clock.System.now() - time).inWholeMilliseconds
                isRenderedWithLiquid = request.isRenderedWithLiquid
            }
        }
    }
}

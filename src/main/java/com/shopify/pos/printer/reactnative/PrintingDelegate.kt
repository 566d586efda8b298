/*
 * Declares the printing operations that the React Native printer module calls, with one suspend
 * method for each kind of job, each aimed at a given printer. Six methods return a list of
 * results, while opening the cash drawer and printing a test sales receipt return a single result.
 * The file-level suppression silences Kotlin's exposed-visibility errors, so these signatures can
 * use types with narrower visibility.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.shopify.pos.printer.reactnative

import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.ReceiptPrinter
import com.shopify.pos.printer.model.VatTable
import com.shopify.pos.receipt.model.CashTrackingSession
import com.shopify.pos.receipt.model.ReceiptData
import com.shopify.pos.receipt.model.ReceiptPrintingConfig
import com.shopify.pos.receipt.model.SlipReceiptData

interface PrintingDelegate {
    suspend fun printHtmlReceipt(printer: ReceiptPrinter, htmls: List<String>, copies: Int): List<PrintResult>

    /**
     * The logo index and VAT table default to null, so callers may omit them.
     */
    suspend fun printSalesReceipt(
        printer: ReceiptPrinter,
        receiptData: ReceiptData,
        config: ReceiptPrintingConfig,
        logoIndex: Int? = null,
        vatTable: VatTable? = null,
    ): List<PrintResult>

    suspend fun printCashTrackingReceipt(printer: ReceiptPrinter, cashTrackingSession: CashTrackingSession): List<PrintResult>
    suspend fun openCashDrawer(printer: ReceiptPrinter): PrintResult
    /**
     * printSlipReceiptAndEmit calls this with data and config already decoded from React Native
     * maps.
     */
    suspend fun printSlipReceipt(
        printer: ReceiptPrinter,
        data: SlipReceiptData,
        config: ReceiptPrintingConfig,
    ): List<PrintResult>

    suspend fun printShopifyBill(printer: ReceiptPrinter): List<PrintResult>
    suspend fun printTestSalesReceipt(printer: ReceiptPrinter, receipt: TestSalesReceipt): PrintResult
    /**
     * printTestPrintRequestAndEmit calls this and emits the returned list unchanged.
     */
    suspend fun printPrintRequest(printer: ReceiptPrinter, printRequest: PrintRequest): List<PrintResult>
}

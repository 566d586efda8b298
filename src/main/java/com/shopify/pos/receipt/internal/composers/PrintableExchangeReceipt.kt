/*
 * Holds an exchange receipt ready for printing, as immutable data classes with no logic of their
 * own. The top level implements PrintableBaseReceipt and adds a labelled total and an
 * ExchangeOrder, which splits returned items from newly added ones. Most inherited fields default
 * to null or an empty list, so callers pass only the required ones. The file-level Suppress turns
 * off Kotlin's exposed-visibility checks for these signatures.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.model.ComplianceLine
import com.shopify.pos.receipt.model.ReceiptPrintingConfig

/**
 * previouslyPaidBalance is nullable but has no default, so every caller must pass it, even as
 * null. The same holds for transactions and addedTransactions. total and totalLabel are stored
 * separately from exchangeOrder.total, and nothing here checks that they agree.
 */
data class PrintableExchangeReceipt(
    val totalLabel: String,
    val total: PrintableBaseReceipt.Charge,
    val exchangeOrder: ExchangeOrder,
    val exchangeType: String?,
    override val header: PrintableBaseReceipt.Header? = null,
    override val transactions: List<PrintableBaseReceipt.Transaction>,
    override val postTransactions: List<PrintableBaseReceipt.PostTransaction> = emptyList(),
    override val addedTransactions: List<PrintableBaseReceipt.Transaction>,
    override val isGiftReceipt: Boolean = false,
    override val orderNote: String? = null,
    override val customerName: String? = null,
    override val customerInfo: String? = null,
    override val shippingName: String? = null,
    override val shippingInfo: String? = null,
    override val date: String,
    override val staffAtRegister: String? = null,
    override val number: String,
    override val footerNote: String? = null,
    override val qrCodeContent: String? = null,
    override val complianceLines: List<ComplianceLine>? = null,
    override val orderInfo: PrintableBaseReceipt.OrderInfo,
    override val receiptPrintingConfig: ReceiptPrintingConfig,
    override val barcodeContent: String? = null,
    override val customQrCodeContent: String? = null,
    override val customQrCodeTitle: String? = null,
    override val previouslyPaidBalance: PrintableBaseReceipt.Charge?,
    override val discounts: List<PrintableBaseReceipt.Discount> = emptyList(),
    override val shippingDiscounts: List<PrintableBaseReceipt.Discount> = emptyList(),
) : PrintableBaseReceipt {
    // total is stored apart from the totals of refunds and additions. It is never derived from
    // them here, so whoever builds this must keep the three consistent.
    data class ExchangeOrder(
        val refunds: RefundsSection,
        val additions: AdditionsSection,
        val total: PrintableBaseReceipt.Charge,
    ) {
        /**
         * Optional charges such as shipping, tip, discount and maximumRefundable are null when
         * absent. taxes defaults to empty and taxesIncluded to false.
         */
        data class RefundsSection(
            val lineItems: List<PrintableBaseReceipt.LineItem>,
            val subtotal: PrintableBaseReceipt.Charge,
            val shipping: PrintableBaseReceipt.Charge? = null,
            val tip: PrintableBaseReceipt.Charge? = null,
            val taxes: List<PrintableBaseReceipt.Charge> = emptyList(),
            val taxesIncluded: Boolean = false,
            val total: PrintableBaseReceipt.Charge,
            val discount: PrintableBaseReceipt.Charge? = null,
            val maximumRefundable: PrintableBaseReceipt.Charge? = null,
        )

        /**
         * Holds only line items, subtotal, taxes and total, with no shipping, tip or discount.
         */
        data class AdditionsSection(
            val lineItems: List<PrintableBaseReceipt.LineItem>,
            val subtotal: PrintableBaseReceipt.Charge,
            val taxes: List<PrintableBaseReceipt.Charge> = emptyList(),
            val total: PrintableBaseReceipt.Charge,
        )
    }
}

/*
 * Holds the already formatted text and values for printing a refund receipt, as an immutable data
 * class that fills the shared PrintableBaseReceipt fields and adds refund-specific ones. Nothing
 * here computes or checks amounts, so callers must pass strings ready for printing. totalRefunded,
 * subtotalCharge, totalCharge, orderName, number, date, receiptPrintingConfig and orderInfo must
 * always be given. previouslyPaidBalance has no default, so it must be passed even though it may
 * be null. lastRefundLineItems is typed with PrintableBaseReceipt.RefundLineItem, not the nested
 * class below.
 */
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.model.ComplianceLine
import com.shopify.pos.receipt.internal.composers.PrintableBaseReceipt.*
import com.shopify.pos.receipt.model.ReceiptPrintingConfig

/**
 * An immutable refund receipt holding the formatted text used for printing.
 */
internal data class PrintableRefundReceipt(
    val discount: Charge? = null,
    val refundDiscount: Charge? = null,
    val shipping: Charge? = null,
    val tip: Charge? = null,
    val totalRefunded: String,
    val subtotalCharge: Charge,
    val totalCharge: Charge,
    val taxCharges: List<Charge> = emptyList(),
    val taxesIncluded: Boolean = false,
    val refundLineItems: List<RefundLineItem> = emptyList(),
    val lastRefundLineItems: List<PrintableBaseReceipt.RefundLineItem> = emptyList(),
    val refundTransactions: List<RefundTransaction> = emptyList(),
    val orderName: String,
    override val header: Header? = null,
    override val customerName: String? = null,
    override val customerInfo: String? = null,
    override val staffAtRegister: String? = null,
    override val number: String,
    override val date: String,
    override val footerNote: String? = null,
    override val qrCodeContent: String? = null,
    override val complianceLines: List<ComplianceLine>? = null,
    override val receiptPrintingConfig: ReceiptPrintingConfig,
    override val barcodeContent: String? = null,
    override val orderInfo: OrderInfo,
    override val transactions: List<PrintableBaseReceipt.Transaction> = emptyList(),
    override val postTransactions: List<PostTransaction> = emptyList(),
    override val addedTransactions: List<PrintableBaseReceipt.Transaction> = emptyList(),
    override val isGiftReceipt: Boolean = false,
    override val orderNote: String? = null,
    override val shippingName: String? = null,
    override val shippingInfo: String? = null,
    override val customQrCodeContent: String? = null,
    override val customQrCodeTitle: String? = null,
    override val previouslyPaidBalance: Charge?,
    override val discounts: List<Discount> = emptyList(),
    override val shippingDiscounts: List<Discount> = emptyList(),
) : PrintableBaseReceipt {

    // One refunded line. Prices stay strings in print form, so nothing relates subtotalPrice to
    // unitPrice and quantity. variantTitle and discountPrice default to null when absent.
    data class RefundLineItem(
        val title: String,
        val variantTitle: String? = null,
        val subtotalPrice: String,
        val discountPrice: String? = null,
        val unitPrice: String,
        val quantity: Long,
    )

    // One refund payment. amount is preformatted text. Both last-characters fields are optional,
    // and nothing ties either one to paymentType.
    data class RefundTransaction(
        val amount: String,
        val paymentType: com.shopify.pos.receipt.model.Transaction.PaymentType,
        val gateway: String,
        val creditCardLastCharacters: String? = null,
        val giftCardLastCharacters: String? = null,
    )
}

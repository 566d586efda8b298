package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.model.ComplianceLine
import com.shopify.pos.receipt.internal.composers.PrintableBaseReceipt.*
import com.shopify.pos.receipt.model.ReceiptPrintingConfig

/**
 * The data needed to print a receipt.
 */
internal data class PrintableReceipt(
    // LineItems
    val totalLabel: String,
    val lineItems: List<LineItem>,
    val refundLineItems: List<RefundLineItem>,
    val lastRefundLineItems: List<RefundLineItem>,
    val refundDiscount: Charge? = null,
    val discount: Charge? = null,
    val subtotal: Charge,
    val shipping: Charge? = null,
    val tip: Charge? = null,
    val total: Charge,
    val cancelledTotal: Charge? = null,
    val taxes: List<Charge>,
    val taxesIncluded: Boolean = false,
    val currentDateTime: String,
    // Transactions
    override val header: Header? = null,
    override val transactions: List<Transaction>,
    override val postTransactions: List<PostTransaction> = emptyList(),
    override val addedTransactions: List<Transaction>,
    override val previouslyPaidBalance: Charge? = null,
    // Customer
    override val isGiftReceipt: Boolean = false,
    override val orderNote: String? = null,
    override val customerName: String? = null,
    override val customerInfo: String? = null,
    override val shippingName: String? = null,
    override val shippingInfo: String? = null,
    // Order
    override val date: String,
    override val staffAtRegister: String? = null,
    override val number: String,
    override val footerNote: String? = null,
    override val qrCodeContent: String? = null,
    override val complianceLines: List<ComplianceLine>? = null,
    override val orderInfo: OrderInfo,
    override val receiptPrintingConfig: ReceiptPrintingConfig,
    override val barcodeContent: String? = null,
    override val customQrCodeContent: String? = null,
    override val customQrCodeTitle: String? = null,
    override val discounts: List<Discount> = emptyList(),
    override val shippingDiscounts: List<Discount> = emptyList()
): PrintableBaseReceipt

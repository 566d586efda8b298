/*
 * Builds a PrintableRefundReceipt from a shop, an order and a newly created refund, with money
 * already turned into formatted strings or charges. The public compose call fills each field from
 * one of three sources: the refund for amounts, lines and transactions, the order for history,
 * notes and customer, and the printing config for optional sections. Tax and last-refund line
 * formatting go to two helper composers, while header, charge and code content come from the base
 * composer, all sharing one currency formatter.
 */
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.model.CreatedRefund
import com.shopify.pos.receipt.model.CreatedRefundLineItem
import com.shopify.pos.receipt.model.Location
import com.shopify.pos.receipt.model.Order
import com.shopify.pos.receipt.model.ReceiptPrintingConfig
import com.shopify.pos.receipt.model.RefundTransaction
import com.shopify.pos.receipt.model.Shop
import com.shopify.pos.receipt.model.TaxLine
import com.shopify.pos.receipt.model.User
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId

/**
 * The date formatter factory is passed to the base composer and is also called directly in
 * compose, with a fixed pattern, to format the refund date.
 */
internal class PrintableRefundReceiptComposer(
    private val resources: Resources,
    private val currencyFormatter: CurrencyFormatter,
    private val decimalFormatter: DecimalFormatter,
    private val dateFormatterFactory: (format: String) -> DateFormatter,
) : PrintableBaseReceiptComposer(
    resources = resources,
    currencyFormatter = currencyFormatter,
    dateFormatterFactory = dateFormatterFactory,
) {

    /**
     * This is the only user of decimalFormatter in this class, and it renders the refund's tax
     * lines.
     */
    private val taxesComposer =
        PrintableBaseReceiptTaxesComposer(
            resources = resources,
            currencyFormatter = currencyFormatter,
            decimalFormatter = decimalFormatter,
        )

    private val refundLineItemsComposer =
        PrintableReceiptRefundLineItemsComposer(
            currencyFormatter = currencyFormatter,
            resources = resources,
        )

    /**
     * Takes its lines from the order's refund history, not from the created refund, and passes the
     * config's sales-attribution and product-SKU flags through.
     */
    private fun generateLastRefundLineItems(
        order: Order,
        config: ReceiptPrintingConfig,
    ) = refundLineItemsComposer.composeLast(
        order,
        includeStaffMember = config.includeSalesAttribution,
        includeSku = config.includeProductSku,
    )

    /**
     * Reads the discount from the order's last refund instead of the created refund. It returns
     * null when the order has no refunds or that refund has no discount value, so refundDiscount
     * is left empty.
     */
    private fun generateRefundDiscount(order: Order): PrintableBaseReceipt.Charge? {
        val refund = order.refunds.lastOrNull()
        val discountValue = refund?.discountValue
        return discountValue?.let {
            PrintableBaseReceipt.Charge(
                label = resources.getString(StringResourceId.DISCOUNT),
                payable = discountValue,
            )
        }
    }

    /**
     * The subtotal is negated before formatting, so 12.50 reaches the formatter as -12.50, while
     * the unit price and discount keep their sign. The discount stays null when the line has none.
     */
    private fun generateRefundLineItems(
        list: List<CreatedRefundLineItem>,
    ): List<PrintableRefundReceipt.RefundLineItem> = list.map {
        PrintableRefundReceipt.RefundLineItem(
            title = it.title,
            variantTitle = it.variantTitle,
            subtotalPrice = currencyFormatter.format(it.subtotalSet.negate()),
            discountPrice = it.discountSet?.let { amount -> currencyFormatter.format(amount) },
            unitPrice = currencyFormatter.format(it.priceSet),
            quantity = it.quantity,
        )
    }

    /**
     * Each transaction amount is negated before formatting in the same way, while the card and
     * gift-card suffixes pass through as stored.
     */
    private fun generateRefundTransactions(
        list: List<RefundTransaction>,
    ) = list.map {
        PrintableRefundReceipt.RefundTransaction(
            amount = currencyFormatter.format(it.amount.negate()),
            paymentType = it.paymentType,
            gateway = it.gateway,
            creditCardLastCharacters = it.creditCardLastCharacters,
            giftCardLastCharacters = it.giftCardLastCharacters,
        )
    }

    private fun generateTaxes(
        list: List<TaxLine>,
        taxesIncluded: Boolean,
    ) = taxesComposer.compose(list, taxesIncluded)

    /**
     * withHeader only sets whether the header shows extended information. The subtotal and total
     * charges use unnegated amounts, while totalRefunded is the negated amount as a string. The
     * customer name and info are both dropped when includeCustomer is false, but the shipping name
     * and info always come from the order. previouslyPaidBalance is always null, and
     * complianceLines becomes null for a null or empty list.
     */
    fun compose(
        shop: Shop,
        order: Order,
        createdRefund: CreatedRefund,
        location: Location?,
        user: User?,
        withHeader: Boolean = true,
        config: ReceiptPrintingConfig,
    ) = PrintableRefundReceipt(
        header = generateHeader(shop, location, showExtendedInformation = withHeader, config = config),
        orderName = order.name,
        refundLineItems = generateRefundLineItems(createdRefund.refundLineItems),
        lastRefundLineItems = generateLastRefundLineItems(order, config = config),
        refundTransactions = generateRefundTransactions(createdRefund.transactions),
        discount = createdRefund.discountAmount?.let { generateCharge(StringResourceId.DISCOUNT, it) },
        refundDiscount = generateRefundDiscount(order),
        shipping = createdRefund.shippingAmount?.let { generateCharge(StringResourceId.SHIPPING, it) },
        tip = createdRefund.tipAmount?.let { generateCharge(StringResourceId.TIP, it) },
        totalRefunded = currencyFormatter.format(createdRefund.totalRefundedAmount.negate()),
        taxCharges = generateTaxes(createdRefund.taxLines, order.taxesIncluded),
        taxesIncluded = order.taxesIncluded,
        subtotalCharge = generateCharge(StringResourceId.REFUND_SUBTOTAL, createdRefund.subtotalAmount),
        totalCharge = generateCharge(StringResourceId.REFUND_TOTAL, createdRefund.totalRefundedAmount),
        qrCodeContent = useIfTrue(config.includeQrCode) {
            // The QR and barcode content are built from the shop and order only, not from the
            // refund.
            generateQrCodeContent(shop, order)
        },
        barcodeContent = useIfTrue(config.includeBarcode) {
            generateBarcodeContent(shop, order)
        },
        footerNote = config.footerNote,
        orderNote = if (config.includeOrderNote) order.note else null,
        number = generateReceiptNumber(order.getReceiptNumberCompat()),
        orderInfo = generateOrderInfo(order),
        customerName = if (config.includeCustomer) order.customer?.displayName else null,
        customerInfo = useIfTrue(config.includeCustomer) { generateCustomerInfo(order.customer) },
        shippingName = order.shippingAddress?.name,
        shippingInfo = generateShippingInfo(order.shippingAddress),
        date = dateFormatterFactory("MMMM dd, yyyy, h:mma").format(createdRefund.date),
        staffAtRegister = useIfTrue(config.includeStaffDetails) { generateStaffAtRegister(user) },
        customQrCodeContent = config.customQrCodeContent,
        customQrCodeTitle = config.customQrCodeTitle,
        receiptPrintingConfig = config,
        previouslyPaidBalance = null,
        complianceLines = order.complianceLines.takeUnless { it.isNullOrEmpty() },
    )
}

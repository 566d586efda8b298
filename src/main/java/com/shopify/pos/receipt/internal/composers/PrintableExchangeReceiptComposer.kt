/*
 * Builds a PrintableExchangeReceipt from an exchange, its order, the shop and the printing config.
 * Three helper composers, created once per instance, produce the line items, taxes and
 * transactions. The inherited PrintableBaseReceiptComposer helpers supply the labels, totals,
 * charges, header, date and the optional customer, staff, QR and barcode parts. compose writes no
 * field, so one instance can build many receipts.
 */
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.model.ExchangeV2
import com.shopify.pos.receipt.model.LineItem
import com.shopify.pos.receipt.model.Location
import com.shopify.pos.receipt.model.Order
import com.shopify.pos.receipt.model.ReceiptPrintingConfig
import com.shopify.pos.receipt.model.Shop
import com.shopify.pos.receipt.model.User
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId

/**
 * Composes an exchange receipt: the returned items with their refund charges, the added items with
 * their charges, and the exchange total, over the order's shared receipt details.
 */
internal class PrintableExchangeReceiptComposer(
    private val resources: Resources,
    private val currencyFormatter: CurrencyFormatter,
    decimalFormatter: DecimalFormatter,
    private val dateFormatterFactory: (String) -> DateFormatter,
) : PrintableBaseReceiptComposer(resources, currencyFormatter, dateFormatterFactory) {

    private val lineItemsComposer = PrintableReceiptLineItemsComposer(resources, currencyFormatter, dateFormatterFactory)
    /**
     * decimalFormatter reaches only the taxes composer and is not kept as a field of this class.
     */
    private val taxesComposer = PrintableBaseReceiptTaxesComposer(resources, currencyFormatter, decimalFormatter)
    /**
     * compose always passes the exchange's own transactions, the payment gift cards and
     * useChargeTax = true.
     */
    private val transactionsComposer = PrintableBaseReceiptTransactionsComposer(
        resources,
        currencyFormatter,
        dateFormatterFactory = dateFormatterFactory,
    )

    // The order's line-item composer, applied to the exchange's own items with no refunds.
    private fun generateLineItems(
        order: Order,
        lineItems: List<LineItem>,
        purchasedGiftCards: PurchasedGiftCards,
        config: ReceiptPrintingConfig,
    ) = lineItemsComposer.compose(order.copy(lineItems = lineItems, refunds = emptyList()), purchasedGiftCards, config)

    /**
     * Both sections use the order's taxesIncluded flag and purchasedGiftCards, while
     * paymentGiftCards go only to the transactions composer. The defaults give empty gift card
     * sets and a normal, non-gift receipt.
     */
    fun compose(
        shop: Shop,
        order: Order,
        location: Location?,
        user: User?,
        exchange: ExchangeV2,
        purchasedGiftCards: PurchasedGiftCards = PurchasedGiftCards(),
        paymentGiftCards: PaymentGiftCards = PaymentGiftCards(),
        isGiftReceipt: Boolean = false,
        receiptPrintingConfig: ReceiptPrintingConfig,
    ): PrintableExchangeReceipt {
        // Every amount in the refunds section comes from exchange.refunds. Its line items go
        // through generateLineItems, which clears the order's refunds for that call.
        val refunds = exchange.refunds
        // The additions section takes its items, subtotal, taxes and total from
        // exchange.additions, using the plain subtotal and total helpers instead of labelled
        // charges.
        val additions = exchange.additions
        val config = receiptPrintingConfig
        // exchange.totalPrice is used twice: as the top-level total, and under the EXCHANGE_TOTAL
        // label as the exchange order's total. With includeOrderNote or includeCustomer off,
        // takeIf turns the note or the name into null. Shipping details are always filled in, an
        // empty complianceLines list becomes null, and addedTransactions and previouslyPaidBalance
        // are always empty or null here.
        return PrintableExchangeReceipt(
            totalLabel = generateTotalLabel(order.getReceiptNumberCompat()),
            total = generateTotal(exchange.totalPrice),
            exchangeOrder = PrintableExchangeReceipt.ExchangeOrder(
                refunds = PrintableExchangeReceipt.ExchangeOrder.RefundsSection(
                    lineItems = generateLineItems(order, refunds.lineItems, purchasedGiftCards, config),
                    subtotal = generateCharge(StringResourceId.REFUND_SUBTOTAL, refunds.subtotalPrice),
                    shipping = generateCharge(StringResourceId.SHIPPING, refunds.shippingRefundAmount),
                    tip = generateCharge(StringResourceId.TIP, refunds.tipRefundAmountSet),
                    taxes = taxesComposer.compose(refunds.taxLines, order.taxesIncluded),
                    taxesIncluded = order.taxesIncluded,
                    total = generateCharge(StringResourceId.REFUND_TOTAL, refunds.totalPrice),
                    discount = generateCharge(StringResourceId.DISCOUNT, refunds.orderDiscountAmountSet),
                    maximumRefundable = refunds.maximumRefundableSet?.let {
                        // Printed only when maximumRefundableSet is present; otherwise the field
                        // is null.
                        generateCharge(StringResourceId.AVAILABLE_FOR_REFUND, it)
                    },
                ),
                additions = PrintableExchangeReceipt.ExchangeOrder.AdditionsSection(
                    lineItems = generateLineItems(order, additions.lineItems, purchasedGiftCards, config),
                    subtotal = generateSubtotal(additions.subtotalPrice),
                    taxes = taxesComposer.compose(additions.taxLines, order.taxesIncluded),
                    total = generateTotal(additions.totalPrice),
                ),
                total = generateCharge(StringResourceId.EXCHANGE_TOTAL, exchange.totalPrice),
            ),
            exchangeType = exchange.exchangeType.name,
            header = generateHeader(shop, location, true, config),
            transactions = transactionsComposer.compose(
                shop = shop,
                transactions = exchange.transactions,
                transactionGiftCards = paymentGiftCards,
                useChargeTax = true,
            ),
            addedTransactions = emptyList(),
            isGiftReceipt = isGiftReceipt,
            orderNote = order.note.takeIf { config.includeOrderNote },
            customerName = order.customer?.displayName.takeIf { config.includeCustomer },
            customerInfo = useIfTrue(config.includeCustomer) { generateCustomerInfo(order.customer) },
            shippingName = order.shippingAddress?.name,
            shippingInfo = generateShippingInfo(order.shippingAddress),
            date = generateDate(order.createdAt),
            staffAtRegister = useIfTrue(config.includeStaffDetails) { generateStaffAtRegister(user) },
            number = generateReceiptNumber(order.getReceiptNumberCompat()),
            footerNote = config.footerNote,
            qrCodeContent = useIfTrue(config.includeQrCode) { generateQrCodeContent(shop, order) },
            complianceLines = order.complianceLines?.ifEmpty { null },
            orderInfo = generateOrderInfo(order),
            receiptPrintingConfig = config,
            barcodeContent = useIfTrue(config.includeBarcode) { generateBarcodeContent(shop, order) },
            customQrCodeContent = config.customQrCodeContent,
            customQrCodeTitle = config.customQrCodeTitle,
            previouslyPaidBalance = null,
        )
    }
}

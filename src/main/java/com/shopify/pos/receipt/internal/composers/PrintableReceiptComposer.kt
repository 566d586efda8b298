/*
 * Builds a PrintableReceipt from an order by running a series of section builders and passing
 * their results to the PrintableReceipt constructor. Four sub-composers are created once from the
 * constructor's resources and formatters. Line items, refund lines, taxes and transactions go to
 * those sub-composers. Other sections come from generate calls such as generateHeader and
 * generateTotal. Balance due and change due are worked out here from the order's transactions, and
 * balance due depends on whether terminal authorizations are still uncaptured. The class keeps no
 * state between calls, so each compose call stands alone, except that the printed current date
 * reads the system clock.
 */
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.internal.Logger
import com.shopify.pos.receipt.internal.extensions.ZERO
import com.shopify.pos.receipt.internal.extensions.minus
import com.shopify.pos.receipt.internal.extensions.sumOf
import com.shopify.pos.receipt.model.Location
import com.shopify.pos.receipt.model.Order
import com.shopify.pos.receipt.model.ReceiptPrintingConfig
import com.shopify.pos.receipt.model.Shop
import com.shopify.pos.receipt.model.TaxLine
import com.shopify.pos.receipt.model.Transaction
import com.shopify.pos.receipt.model.User
import com.shopify.pos.receipt.platform.convertToDate
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId

import java.math.BigDecimal

import kotlinx.datetime.Clock

/**
 * dateFormatterFactory is called with a pattern each time a date string is needed, so one composer
 * can format several date styles; decimalFormatter is used only by the taxes composer.
 */
internal class PrintableReceiptComposer(
    private val resources: Resources,
    private val currencyFormatter: CurrencyFormatter,
    private val decimalFormatter: DecimalFormatter,
    private val dateFormatterFactory: (dateFormat: String) -> DateFormatter,
) : PrintableBaseReceiptComposer(resources, currencyFormatter, dateFormatterFactory) {

    /**
     * Built once per composer and reused for every compose call, with the same resources and
     * formatters that the superclass receives.
     */
    private val lineItemsComposer = PrintableReceiptLineItemsComposer(
        resources,
        currencyFormatter,
        dateFormatterFactory = dateFormatterFactory,
    )
    /**
     * Serves both the full refund list and the last-refund list, so both lists are formatted by
     * the same rules.
     */
    private val refundLineItemsComposer = PrintableReceiptRefundLineItemsComposer(
        currencyFormatter,
        resources,
    )
    private val taxesComposer = PrintableBaseReceiptTaxesComposer(
        resources,
        currencyFormatter,
        decimalFormatter,
    )
    /**
     * Shared by generateTransactions and generateAddedTransactions, and both pass useChargeTax
     * from isExchangeChildOrder, so order transactions and added transactions follow the same tax
     * rule.
     */
    private val transactionsComposer = PrintableBaseReceiptTransactionsComposer(
        resources,
        currencyFormatter,
        dateFormatterFactory = dateFormatterFactory,
    )

    /**
     * Added transactions always get an empty gift card list, so no payment gift card details are
     * attached to them, unlike the order's own transactions.
     */
    private fun generateAddedTransactions(
        shop: Shop,
        order: Order,
        addedTransactions: List<Transaction>,
    ): List<PrintableBaseReceipt.Transaction> =
        transactionsComposer.compose(
            shop = shop,
            transactions = addedTransactions,
            transactionGiftCards = PaymentGiftCards(emptyList()),
            useChargeTax = order.isExchangeChildOrder
        )

    /**
     * Returns a balance-due line only when the counted payments fall short of the order total, and
     * null otherwise.
     */
    private fun generateBalanceDue(order: Order): PrintableBaseReceipt.PostTransaction? {
        // Computed once because it both controls the authorization filter below and triggers the
        // info log.
        val hasUncapturedAuthTransactions = order.hasUncapturedAuthTransactions()
        if (hasUncapturedAuthTransactions) {
            Logger.info("PrintableReceiptComposer", "Order has authorization transactions that are not captured")
        }

        // Counts SUCCESS and PENDING_OFFLINE transactions, and drops every authorization unless an
        // uncaptured terminal authorization exists, in which case all authorizations count.
        // Example: total 100, a successful sale of 60 and an uncaptured terminal authorization of
        // 40 give a sum of 100, which is not above zero, so no line is produced.
        val balanceDue = order.transactions
            .filter { it.status == Transaction.Status.SUCCESS || it.status == Transaction.Status.PENDING_OFFLINE }
            .filterNot { it.isAuthorization && !hasUncapturedAuthTransactions }
            .sumOf { it.amount }
            .let {
                // Subtracts the counted payments from the order total; an overpayment makes this
                // negative.
                order.totalPrice - it
            }

        // Only a strictly positive shortfall is printed, so exact or excess payment yields null.
        return if (balanceDue > ZERO) {
            PrintableBaseReceipt.PostTransaction(
                label = resources.getString(StringResourceId.BALANCE_DUE),
                amount = currencyFormatter.format(balanceDue),
                type = PrintableBaseReceipt.PostTransaction.Type.BALANCE_DUE,
            )
        } else {
            null
        }
    }

    private fun generateChangeDue(order: Order): PrintableBaseReceipt.PostTransaction? {
        // Sums amountOut over SUCCESS and PENDING_OFFLINE transactions, with a missing amountOut
        // counted as zero, then negates the sum. A transaction with amountOut -5 therefore gives
        // change due 5, while positive amountOut values give a negative result and no line.
        val changeDue = order.transactions
            .filter { it.status == Transaction.Status.SUCCESS || it.status == Transaction.Status.PENDING_OFFLINE }
            .sumOf { it.amountOut ?: ZERO }
            .negate()

        return if (changeDue > ZERO) {
            PrintableBaseReceipt.PostTransaction(
                label = resources.getString(StringResourceId.CHANGE_DUE),
                amount = currencyFormatter.format(changeDue),
                type = PrintableBaseReceipt.PostTransaction.Type.CHARGE_DUE,
            )
        } else {
            null
        }
    }

    /**
     * Same staff and SKU flags as generateRefundLineItems, but delegates to composeLast instead of
     * compose.
     */
    private fun generateLastRefundLineItems(
        order: Order,
        printingConfig: ReceiptPrintingConfig,
    ): List<PrintableBaseReceipt.RefundLineItem> = refundLineItemsComposer.composeLast(
        order = order,
        includeStaffMember = printingConfig.includeSalesAttribution,
        includeSku = printingConfig.includeProductSku
    )


    /**
     * Gift cards bought on the order are handed to the line items composer together with the whole
     * printing config.
     */
    private fun generateLineItems(
        order: Order,
        purchasedGiftCards: PurchasedGiftCards,
        printingConfig: ReceiptPrintingConfig,
    ): List<PrintableBaseReceipt.LineItem> = lineItemsComposer.compose(
        order = order,
        giftCards = purchasedGiftCards,
        config = printingConfig
    )

    private fun generatePostTransactions(
        order: Order,
    ): List<PrintableBaseReceipt.PostTransaction> {
        // Change due is added before balance due, so that is their printed order when both are
        // present; the list is empty when neither applies.
        val postTransactions = mutableListOf<PrintableBaseReceipt.PostTransaction>()

        generateChangeDue(order)?.let { postTransactions.add(it) }
        generateBalanceDue(order)?.let { postTransactions.add(it) }

        return postTransactions
    }

    /**
     * Looks only at the last refund, and returns null when there are no refunds or when that
     * refund has no discountValue.
     */
    private fun generateRefundDiscount(order: Order): PrintableBaseReceipt.Charge? {
        return order.refunds.lastOrNull()?.discountValue?.let {
            PrintableBaseReceipt.Charge(
                label = resources.getString(StringResourceId.DISCOUNT),
                payable = it,
            )
        }
    }

    private fun generateRefundLineItems(
        order: Order,
        printingConfig: ReceiptPrintingConfig,
    ): List<PrintableBaseReceipt.RefundLineItem> =
        refundLineItemsComposer.compose(
            order = order,
            includeStaffMember = printingConfig.includeSalesAttribution,
            includeSku = printingConfig.includeProductSku
        )

    /**
     * The order's taxesIncluded flag is passed as showTaxIncluded, so the tax lines are labelled
     * as included in prices or added on top.
     */
    private fun generateTaxes(
        taxes: List<TaxLine>,
        taxesIncluded: Boolean,
    ): List<PrintableBaseReceipt.Charge> =
        taxesComposer.compose(taxLines = taxes, showTaxIncluded = taxesIncluded)

    /**
     * Uses the order's own transactions together with the caller's payment gift cards, unlike
     * generateAddedTransactions.
     */
    private fun generateTransactions(
        shop: Shop,
        order: Order,
        paymentGiftCards: PaymentGiftCards,
    ): List<PrintableBaseReceipt.Transaction> =
        transactionsComposer.compose(
            shop = shop,
            transactions = order.transactions,
            transactionGiftCards = paymentGiftCards,
            useChargeTax = order.isExchangeChildOrder
        )

    /**
     * Determines whether uncaptured authorization transactions should count toward the balance due.
     * Orders with an Interac payment never do. Otherwise this returns true when there is a successful
     * authorization from a terminal card (card source "stripe_terminal") that no capture or void
     * transaction references as its parent.
     **/
    private fun Order.hasUncapturedAuthTransactions(): Boolean {
        // Any Interac transaction makes the whole check false, whatever the other transactions
        // are.
        if (this.transactions.any { it.paymentType == Transaction.PaymentType.INTERAC }) return false

        // Get all capture and void transactions
        val captureTransactions = this.transactions.filter { it.kind == Transaction.Kind.CAPTURE }
        // A capture or a void both count as settling the authorization that its parentId points
        // to.
        val voidTransactions = this.transactions.filter { it.kind == Transaction.Kind.VOID }

        // Get parentIds from capture and void transactions
        val processedParentIds = captureTransactions.map { it.parentId } + voidTransactions.map { it.parentId }

        // With an empty processedParentIds, the `!in` test would pass for every id, so both
        // branches give the same answer in that case.
        return if (processedParentIds.isNotEmpty()) {
            // Check if there is any authorization transaction with id not in processedParentIds and is a terminal transaction
            // So any authorization transaction which was not either voided or captured should be used to compute balance due.
            // Hence if any such authorization transaction is found then return true else false.
            this.transactions.any { authTransaction ->
                authTransaction.kind == Transaction.Kind.AUTHORIZATION &&
                        authTransaction.status == Transaction.Status.SUCCESS &&
                        authTransaction.receipt?.metadata?.cardSource == "stripe_terminal" &&
                        authTransaction.id !in processedParentIds
            }
        } else {
            // If there are no processed parent IDs, check if there is any
            // authorization transaction with status success and card source is from stripe terminal.
            // Hence if any such authorization transaction is found then return true else false.
            this.transactions.any { authTransaction ->
                authTransaction.kind == Transaction.Kind.AUTHORIZATION &&
                        authTransaction.status == Transaction.Status.SUCCESS &&
                        authTransaction.receipt?.metadata?.cardSource == "stripe_terminal"
            }
        }
    }

    /**
     * Compose a PrintableReceipt from an order, location (optional), user (optional) and an
     * optional list of purchased gift cards.
     */
    fun compose(
        shop: Shop,
        order: Order,
        location: Location?,
        user: User?,
        purchasedGiftCards: PurchasedGiftCards = PurchasedGiftCards(
            giftCards = listOf(),
        ),
        paymentGiftCards: PaymentGiftCards = PaymentGiftCards(
            giftCards = listOf(),
        ),
        addedTransactions: List<Transaction> = listOf(),
        shouldGenerateCopy: Boolean = false,
        totalOutstanding: BigDecimal? = null,
        customerOnAccount: Boolean = false,
        showLogo: Boolean = true,
        isGiftReceipt: Boolean = false,
        cancelledTotal: BigDecimal? = null,
        printingConfig: ReceiptPrintingConfig,
    ): PrintableReceipt {
        // Whether the logo is shown is decided by the showLogo argument, separately from the
        // printing config.
        val header = generateHeader(shop, location, showLogo, printingConfig)
        // The label is built from getReceiptNumberCompat, so it falls back to the order name when
        // there is no receipt number, and it also reflects totalOutstanding and customerOnAccount.
        val number = generateTotalLabel(order.getReceiptNumberCompat(), totalOutstanding, customerOnAccount)
        val lineItems = generateLineItems(order, purchasedGiftCards, printingConfig)
        val refundLineItems = generateRefundLineItems(order, printingConfig)
        val lastRefundLineItems = generateLastRefundLineItems(order, printingConfig)
        val refundDiscount = generateRefundDiscount(order = order)
        val discount = generateDiscount(order = order, showOptionalInformation = printingConfig.includeDiscountCode)
        val transactions = generateTransactions(
            shop = shop,
            order = order,
            paymentGiftCards = paymentGiftCards,
        )
        // Balance due and change due are derived from order.transactions only; addedTransactions
        // play no part in them.
        val postTransactions = generatePostTransactions(order)
        val subtotal = generateSubtotal(order.subtotalPrice)
        val shipping = generateShipping(order.shippingPrice)
        val taxes = generateTaxes(order.taxLines, order.taxesIncluded)
        val taxIncluded = order.taxesIncluded
        val tip = generateTip(order.totalTipReceived)
        val total = generateTotal(order.totalPrice)
        val partialTotal = totalOutstanding?.let { generateTotal(totalOutstanding) }
        // Each optional section is set to null when its config flag is off. useIfTrue does not
        // even run its block in that case, so generateCustomerInfo, generateStaffAtRegister,
        // generateQrCodeContent and generateBarcodeContent are only called when their flags are
        // on.
        val note = order.note.takeIf { printingConfig.includeOrderNote }
        val customerName = order.customer?.displayName.takeIf { printingConfig.includeCustomer }
        val customerInfo = useIfTrue(printingConfig.includeCustomer) { generateCustomerInfo(order.customer) }
        // Shipping name and shipping info are not gated by any config flag.
        val shippingName = order.shippingAddress?.name
        val shippingInfo = generateShippingInfo(order.shippingAddress)
        val date = generateDate(order.createdAt)
        val staffAtRegister = useIfTrue(printingConfig.includeStaffDetails) { generateStaffAtRegister(user) }
        // Formatted with CURRENT_DATE_FORMAT from the clock at compose time, so composing the same
        // order twice can give different printed times.
        val currentDate = dateFormatterFactory(CURRENT_DATE_FORMAT).format(Clock.System.now().convertToDate())
        val receiptNumber = generateReceiptNumber(order.getReceiptNumberCompat())
        val footerNote = printingConfig.footerNote
        val qrCode = useIfTrue(printingConfig.includeQrCode) { generateQrCodeContent(shop, order) }
        // An empty compliance list becomes null, so an empty list and an absent list are treated
        // the same way.
        val complianceLines = order.complianceLines?.ifEmpty { null }
        val orderInfo = generateOrderInfo(order)
        val barcodeContent = useIfTrue(printingConfig.includeBarcode) { generateBarcodeContent(shop, order) }
        val customQrCodeContent = printingConfig.customQrCodeContent
        val customQrCodeTitle = printingConfig.customQrCodeTitle
        // The value is named after the method but holds the composed list of added transactions.
        val generateAddedTransactions = generateAddedTransactions(shop, order, addedTransactions)
        // The previously paid balance is worked out from the order together with the transactions
        // added in this call.
        val generatePreviouslyPaidBalance = generatePreviouslyPaidBalance(order, addedTransactions)
        val discountsList = generateDiscountsList(order = order, showOptionalInformation = printingConfig.includeDiscountCode)
        val shippingDiscounts = generateShippingDiscounts(order = order, showOptionalInformation = printingConfig.includeDiscountCode)

        // cancelledTotal is formatted here through generateTotal only when the caller supplied it,
        // and stays null otherwise.
        return PrintableReceipt(
            totalLabel = number,
            lineItems = lineItems,
            refundLineItems = refundLineItems,
            lastRefundLineItems = lastRefundLineItems,
            refundDiscount = refundDiscount,
            discount = discount,
            subtotal = subtotal,
            shipping = shipping,
            tip = tip,
            total = total,
            taxes = taxes,
            taxesIncluded = taxIncluded,
            currentDateTime = currentDate,
            header = header,
            transactions = transactions,
            postTransactions = postTransactions,
            addedTransactions = generateAddedTransactions,
            previouslyPaidBalance = generatePreviouslyPaidBalance,
            orderNote = note,
            customerName = customerName,
            customerInfo = customerInfo,
            shippingName = shippingName,
            shippingInfo = shippingInfo,
            date = date,
            staffAtRegister = staffAtRegister,
            number = receiptNumber,
            footerNote = footerNote,
            qrCodeContent = qrCode,
            complianceLines = complianceLines,
            orderInfo = orderInfo,
            receiptPrintingConfig = printingConfig,
            isGiftReceipt = isGiftReceipt,
            cancelledTotal = cancelledTotal?.let { generateTotal(it) },
            barcodeContent = barcodeContent,
            customQrCodeContent = customQrCodeContent,
            customQrCodeTitle = customQrCodeTitle,
            discounts = discountsList,
            shippingDiscounts = shippingDiscounts,
        )
    }
}

/*
 * Builds the order-import payload that is serialized from a completed Checkout. The secondary
 * constructor reads every field from the checkout. The extension functions below it turn payments
 * into transactions, line items into import line items, and order-level discounts, the customer,
 * the gateway and the financial status into their serialized forms. Money values are sent as
 * BigDecimal text. An unsupported payment details type or line item type throws CheckoutException
 * with a DataValidation error, which stops the whole conversion.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutDiscount
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.CheckoutLineItemDiscount
import com.shopify.pos.checkout.domain.CustomerInfo
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.TransactionDetails
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.error.DataValidationError
import com.shopify.pos.checkout.internal.network.classic.createCustomTaxLines
import com.shopify.pos.kmmshared.internal.minorUnits
import com.shopify.pos.kmmshared.models.DateUtils
import com.shopify.pos.kmmshared.models.RoundingMode
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.eq
import com.shopify.pos.kmmshared.models.minus
import com.shopify.pos.kmmshared.models.plus
import com.shopify.pos.kmmshared.models.setScale
import com.shopify.pos.kmmshared.models.unaryMinus
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property names map to snake_case keys through SerialName. Nullable properties default to null,
 * so both callers and decoding can leave them out.
 */
@Serializable
internal data class OrderImport(
    @SerialName("auto_fulfill")
    val autoFulfill: Boolean,
    @SerialName("total_price")
    val totalPrice: String,
    @SerialName("transactions")
    val transactions: List<Transaction>? = null,
    @SerialName("inventory_behaviour")
    val inventoryBehaviour: String,
    @SerialName("fulfillment_status")
    val fulfillmentStatus: String? = null,
    @SerialName("device_id")
    val deviceId: Long? = null,
    @SerialName("currency")
    val currency: String,
    @SerialName("total_tip_received")
    val totalTipReceived: String,
    @SerialName("taxes_included")
    val taxesIncluded: Boolean,
    @SerialName("total_tax")
    val totalTax: String,
    @SerialName("processed_at")
    val processedAt: String,
    @SerialName("send_webhooks")
    val sendWebhooks: Boolean,
    @SerialName("total_line_items_price")
    val totalLineItemsPrice: String,
    @SerialName("name")
    val name: String? = null,
    @SerialName("test")
    val test: Boolean,
    @SerialName("line_items")
    val lineItems: List<LineItem>? = null,
    @SerialName("location_id")
    val locationId: Long? = null,
    @SerialName("total_discounts")
    val totalDiscounts: String,
    @SerialName("financial_status")
    val financialStatus: String,
    @SerialName("user_id")
    val userId: Long? = null,
    @SerialName("discount_codes")
    val discountCodes: List<Discount>? = null,
    @SerialName("subtotal_price")
    val subtotalPrice: String,
    @SerialName("customer")
    val customer: Customer? = null,
    @SerialName("reference")
    val reference: String,
    @SerialName("source_identifier")
    val sourceIdentifier: String? = null,
    @SerialName("gateway")
    val gateway: String? = null,
    @SerialName("note")
    val note: String? = null,
    @SerialName("deleted_variant_supported")
    val deletedVariantSupported: Boolean,
) {
    // Some values are fixed: inventory is decremented ignoring policy, webhooks are sent, the
    // order is never a test, and deleted variants are supported. totalLineItemsPrice is the price
    // times quantity summed before any discounts; for example, 4.50 × 2 plus 1.00 × 3 gives 12.00.
    // subtotalPrice subtracts only the order-level discounts, because line-item discounts appear
    // on the line items.
    constructor(checkout: Checkout) : this(
        autoFulfill = checkout.autoFulfill,
        totalPrice = checkout.totalPrice.amount.toString(),
        // Stripe credit card transactions are left out of the import
        transactions = checkout.payments
            .flatMap { it.transactions }
            .filter { it.details !is TransactionDetails.StripeCreditCard }.flatMap {
                // flatMap is used because one checkout transaction can produce more than one
                // import entry, as when cash is followed by change. isTest is false to match the
                // order's own test flag.
                it.toOrderImportTransactions(
                    checkout.locationId,
                    checkout.globalDeviceId,
                    checkout.userId,
                    isTest = false
                )
            },
        inventoryBehaviour = "decrement_ignoring_policy",
        fulfillmentStatus = if (checkout.autoFulfill) "fulfilled" else null,
        deviceId = checkout.deviceId,
        currency = checkout.currency.code,
        totalTipReceived = checkout.totalTip.amount.toString(),
        taxesIncluded = checkout.taxesIncluded,
        totalTax = checkout.totalTax.amount.toString(),
        // Falls back to the current time when the checkout has no local completion time
        processedAt = checkout.localCompletedAt ?: DateUtils.run { currentTime().toShopifyFormat() },
        sendWebhooks = true,
        totalLineItemsPrice = checkout.lineItems
            .fold(ZERO) { total, lineItem -> lineItem.price.amount.multiply(BigDecimal(lineItem.quantity)).plus(total) }
            .toString(),
        name = checkout.orderName,
        test = false,
        lineItems = checkout.lineItems.map { it.toOrderImportLineItem(checkout.autoFulfill) },
        locationId = checkout.locationId,
        totalDiscounts = checkout.totalDiscounts(),
        financialStatus = checkout.financialStatus(),
        userId = checkout.userId,
        discountCodes = checkout.orderLevelDiscounts().toOrderImportDiscounts(),
        subtotalPrice = (checkout.subtotalPrice.amount - checkout.orderLevelDiscountAmount()).toString(),
        customer = checkout.customerInfo?.toOrderImportCustomer(),
        reference = checkout.clientToken,
        sourceIdentifier = checkout.sourceIdentifier,
        gateway = checkout.payments.getDirectGateway(),
        note = checkout.note,
        deletedVariantSupported = true
    )

    // Each entry is built by toOrderImportTransactions, which always sets status "success" and
    // source "external".
    @Serializable
    data class Transaction(
        @SerialName("amount")
        val amount: String,
        @SerialName("currency")
        val currency: String,
        @SerialName("location_id")
        val locationId: Long? = null,
        @SerialName("device_id")
        val deviceId: Long? = null,
        @SerialName("user_id")
        val userId: Long? = null,
        @SerialName("kind")
        val kind: String,
        @SerialName("gateway")
        val gateway: String,
        @SerialName("status")
        val status: String,
        @SerialName("test")
        val test: Boolean,
        @SerialName("source")
        val source: String,
        @SerialName("processed_at")
        val processedAt: String? = null,
    )

    // Only product items fill productId and variantId, and only quick-sale items fill title; the
    // other fields are set the same way for both.
    @Serializable
    data class LineItem(
        @SerialName("product_id")
        val productId: Long? = null,
        @SerialName("variant_id")
        val variantId: Long? = null,
        @SerialName("title")
        val title: String? = null,
        @SerialName("variant_title")
        val variantTitle: String? = null,
        @SerialName("quantity")
        val quantity: Int,
        @SerialName("price")
        val price: String,
        @SerialName("tax_lines")
        val taxLines: List<TaxLine>? = null,
        @SerialName("applied_discounts")
        val appliedDiscounts: List<Discount>? = null,
        @SerialName("taxable")
        val taxable: Boolean,
        @SerialName("user_id")
        val userId: Long? = null,
        @SerialName("gift_card")
        val giftCard: Boolean,
        @SerialName("custom")
        val custom: Boolean,
        @SerialName("fulfillment_status")
        val fulfillmentStatus: String? = null,
    ) {
        // Carries a discount on a single line item; the discount's title is sent as the
        // description.
        @Serializable
        data class Discount(
            @SerialName("amount")
            val amount: String,
            @SerialName("description")
            val description: String,
        )
    }

    // Carries an order-level discount; the discount's title is sent as its code.
    @Serializable
    data class Discount(
        @SerialName("amount")
        val amount: String,
        @SerialName("code")
        val code: String
    )

    // Only the customer id is sent, and only for CustomerInfo.Customer.
    @Serializable
    data class Customer(
        @SerialName("id")
        val id: Long
    )
}

/**
 * Returns a list rather than a single transaction because a cash payment that gives change
 * produces two entries. Every entry starts from the same base and changes only the amount, or the
 * amount and the kind.
 */
@Suppress("LongParameterList")
internal fun Transaction.toOrderImportTransactions(
    locationId: Long?,
    deviceId: Long?,
    userId: Long?,
    isTest: Boolean,
) = buildList<OrderImport.Transaction> {
    // Inside buildList, a bare this refers to the list builder, so the receiver transaction is
    // captured under its own name.
    val payment = this@toOrderImportTransactions
    // locationId, deviceId and userId are passed by position and must stay in the declaration
    // order that follows currency.
    val base = OrderImport.Transaction(
        amount = payment.amount.toString(),
        currency = payment.currency.code,
        locationId,
        deviceId,
        userId,
        kind = payment.kind.toOrderImportKind(),
        gateway = payment.gateway,
        status = "success",
        test = isTest,
        source = "external",
        processedAt = payment.createdAt,
    )

    // Any details type not listed here throws. Stripe card transactions still have a branch even
    // though the OrderImport constructor filters them out before calling this function.
    when (payment.details) {
        is TransactionDetails.StripeCreditCard -> {
            add(base)
        }
        is TransactionDetails.Cash -> {
            // record the tendered amount
            val tenderedAmount = (payment.details as TransactionDetails.Cash).amountIn
            // A cash entry reports the amount handed over instead of the transaction amount.
            add(base.copy(amount = tenderedAmount.toString()))
            // add change to order as a separate cash transaction
            if (payment.amountOut < ZERO) {
                // Change is sent as a positive "change" entry; for example, an amountOut of -2.00
                // becomes amount 2.00. If amountOut is zero or positive, no second entry is added.
                add(base.copy(amount = (-payment.amountOut).toString(), kind = "change"))
            }
        }

        is TransactionDetails.Custom -> {
            add(base)
        }

        else -> throw CheckoutException(
            CheckoutError.DataValidation(
                listOf(
                    DataValidationError.Unknown("Unsupported payment type ${payment.details::class}}", "")
                )
            )
        )
    }
}

/**
 * The when has no else branch, so it must cover every Kind constant; adding a constant to Kind
 * without a case here stops compilation.
 */
private fun Transaction.Kind.toOrderImportKind(): String =
    when (this) {
        Transaction.Kind.SALE -> "sale"
        Transaction.Kind.AUTHORIZATION -> "authorization"
        Transaction.Kind.CAPTURE -> "capture"
        Transaction.Kind.REFUND -> "refund"
        Transaction.Kind.VOID -> "void"
        Transaction.Kind.CHANGE -> "change"
    }

/**
 * The fold starts from the order-level discount total and adds each line item's totalDiscount. The
 * sum is then truncated to the currency's minor units. For example, 1.00 plus 0.333 plus 0.50
 * gives 1.833, which becomes "1.83" for a two-decimal currency.
 */
internal fun Checkout.totalDiscounts(): String {
    return lineItems.fold(orderLevelDiscountAmount()) { total, lineItem -> lineItem.totalDiscount.amount.plus(total) }
        .setScale(
            currency.minorUnits,
            RoundingMode.ROUND_DOWN,
        )
        .toString()
}

/**
 * With discount combinations enabled, every discount in discounts counts. Otherwise only the
 * single discount counts, giving an empty list when it is null.
 */
internal fun Checkout.orderLevelDiscounts(): List<CheckoutDiscount> {
    return if (isDiscountCombinationsEnabled) {
        discounts
    } else {
        listOfNotNull(discount)
    }
}

/**
 * Adds up the order-level discount amounts and returns ZERO when there are none. Both
 * subtotalPrice and totalDiscounts depend on this sum.
 */
internal fun Checkout.orderLevelDiscountAmount(): BigDecimal {
    return orderLevelDiscounts().fold(ZERO) { total, discount -> discount.amount.amount.plus(total) }
}

/**
 * Quick-sale items are sent as custom lines with a title, and product items as non-custom lines
 * with product and variant ids. The fulfill flag comes from the checkout's autoFulfill setting, so
 * either every line is marked fulfilled or none is.
 */
internal fun CheckoutLineItem.toOrderImportLineItem(fulfill: Boolean): OrderImport.LineItem {
    return when (val item = this.item) {
        is CheckoutLineItem.Item.QuickSale -> {
            OrderImport.LineItem(
                title = item.title,
                quantity = quantity,
                price = price.amount.toString(),
                taxLines = createCustomTaxLines(taxLines),
                appliedDiscounts = discounts.toOrderImportLineItemDiscount(),
                taxable = this.item.taxable,
                userId = attributedUserId,
                giftCard = false,
                custom = true,
                fulfillmentStatus = if (fulfill) "fulfilled" else null,
            )
        }

        is CheckoutLineItem.Item.Product -> {
            OrderImport.LineItem(
                productId = item.productId,
                variantId = item.variantId,
                quantity = quantity,
                price = price.amount.toString(),
                taxLines = createCustomTaxLines(taxLines),
                appliedDiscounts = discounts.toOrderImportLineItemDiscount(),
                taxable = this.item.taxable,
                userId = attributedUserId,
                giftCard = false,
                custom = false,
                fulfillmentStatus = if (fulfill) "fulfilled" else null,
            )
        }

        else -> {
            // Any other item type stops the import, so the line items can never be partly
            // converted.
            throw CheckoutException(
                CheckoutError.DataValidation(
                    listOf(
                        DataValidationError.Unknown("Unsupported line item type ${item::class}}", "")
                    )
                )
            )
        }
    }
}
/**
 * Keeps the order of the line item's discounts, one import discount for each.
 */
private fun List<CheckoutLineItemDiscount>.toOrderImportLineItemDiscount(): List<OrderImport.LineItem.Discount> {
    return map { discount ->
        OrderImport.LineItem.Discount(
            amount = discount.amount.amount.toString(),
            description = discount.title,
        )
    }
}

/**
 * Sends the discount title as the code field, because the checkout discount has no separate code.
 */
private fun CheckoutDiscount.toOrderImportDiscount(): OrderImport.Discount {
    return OrderImport.Discount(
        amount = amount.amount.toString(),
        code = title,
    )
}

/**
 * Returns null instead of an empty list, so discount_codes stays null when the checkout has no
 * order-level discounts.
 */
internal fun List<CheckoutDiscount>.toOrderImportDiscounts(): List<OrderImport.Discount>? {
    return map(CheckoutDiscount::toOrderImportDiscount).takeIf {
        it.isNotEmpty()
    }
}

/**
 * A null receiver, or any CustomerInfo other than Customer, gives null, leaving the import without
 * a customer.
 */
internal fun CustomerInfo?.toOrderImportCustomer(): OrderImport.Customer? {
    if (this is CustomerInfo.Customer) {
        return OrderImport.Customer(
            id = id
        )
    }
    return null
}

/**
 * Uses the gateway of the single largest transaction across all payments, including Stripe card
 * transactions that are left out of the import's transaction list. For example, cash at 5.00 and
 * custom at 20.00 give the custom gateway. maxByOrNull keeps the first of equal amounts and
 * returns null when there are no transactions.
 */
internal fun List<ProcessedPayment>.getDirectGateway(): String? {
    return flatMap(ProcessedPayment::transactions)
        .maxByOrNull(Transaction::amount)?.gateway
}

/**
 * The checks run in order and the first match wins. With no Stripe card payment, an outstandingDue
 * of 0 gives "paid". An outstanding 10.00 with 0 collected gives "pending", and 5.00 collected
 * with 10.00 outstanding gives "partially_paid".
 */
internal fun Checkout.financialStatus(): String {
    val transactions = payments.flatMap { it.transactions }
    val hasStripeCCPayment = transactions.any { it.details is TransactionDetails.StripeCreditCard }
    // Any Stripe credit card payment keeps the order pending.
    return when {
        hasStripeCCPayment -> "pending"
        outstandingDue.amount eq ZERO -> "paid"
        totalCollected.amount eq ZERO -> "pending"
        else -> "partially_paid"
    }
}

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
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.eq
import com.shopify.pos.kmmshared.models.plus
import com.shopify.pos.kmmshared.models.setScale
import com.shopify.pos.kmmshared.models.unaryMinus
import com.shopify.pos.kmmshared.models.RoundingMode

import java.math.BigDecimal

@Suppress("LongParameterList")
internal fun toOrderImportTransactions(
    payment: Transaction,
    transactionId: Long?,
    parentTransactionId: Long?,
    locationId: Long?,
    test: Boolean,
) = buildList<OrderImport.Transaction> {
    // Every transaction is reported as a successful external one; per-type branches only override
    // amount or kind on copies of this base.
    val base = OrderImport.Transaction(
        amount = payment.amount.toString(),
        currency = payment.currency.code,
        transactionId,
        parentTransactionId,
        locationId,
        kind = payment.kind.toOrderImportKind(),
        gateway = payment.gateway,
        status = "success",
        test = test,
        source = "external",
        createdAt = payment.createdAt,
    )

    when (payment.details) {
        is TransactionDetails.StripeCreditCard -> {
            add(base)
        }
        is TransactionDetails.Cash -> {
            // record the tendered amount
            val tenderedAmount = (payment.details as TransactionDetails.Cash).amountIn
            // Cash records what the customer handed over, not the sale amount; any change is
            // recorded separately below.
            add(base.copy(amount = tenderedAmount.toString()))
            // add change to order as a separate cash transaction
            if (payment.amountOut < ZERO) {
                // amountOut is negative when change is due, so it is negated to record a positive
                // change amount, e.g. amountOut -5.00 gives a "change" transaction of 5.00.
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

private fun Transaction.Kind.toOrderImportKind(): String =
    when (this) {
        Transaction.Kind.SALE -> "sale"
        Transaction.Kind.AUTHORIZATION -> "authorization"
        Transaction.Kind.CAPTURE -> "capture"
        Transaction.Kind.REFUND -> "refund"
        Transaction.Kind.VOID -> "void"
        Transaction.Kind.CHANGE -> "change"
    }

internal fun Checkout.totalDiscounts(): String {
    // Sums order-level and line-level discounts, then truncates to the currency's minor units,
    // e.g. 1.239 with 2 minor units gives "1.23".
    return lineItems.fold(orderLevelDiscountAmount()) { total, lineItem -> lineItem.totalDiscount.amount.plus(total) }
        .setScale(
            currency.minorUnits,
            RoundingMode.ROUND_DOWN,
        )
        .toString()
}

internal fun Checkout.orderLevelDiscounts(): List<CheckoutDiscount> {
    // With combinations enabled all order discounts apply; otherwise only the single discount, and
    // a null one yields an empty list.
    return if (isDiscountCombinationsEnabled) {
        discounts
    } else {
        listOfNotNull(discount)
    }
}

internal fun Checkout.orderLevelDiscountAmount(): BigDecimal {
    return orderLevelDiscounts().fold(ZERO) { total, discount -> discount.amount.amount.plus(total) }
}

internal fun CheckoutLineItem.toOrderImportLineItem(fulfill: Boolean): OrderImport.LineItem {
    return when (val item = this.item) {
        is CheckoutLineItem.Item.QuickSale -> {
            // Quick-sale lines carry only a title, with no product or variant id.
            OrderImport.LineItem(
                title = item.title,
                quantity = quantity,
                price = price.amount.toString(),
                taxLines = taxLines.createCustomTaxLines(),
                discounts = discounts.toOrderImportLineItemDiscount(),
                requiresShipping = false,
                taxable = this.item.taxable,
                productExists = false,
                attributedUserId = attributedUserId,
                fulfillmentStatus = if (fulfill) "fulfilled" else null,
            )
        }

        is CheckoutLineItem.Item.Product -> {
            // Product lines send product and variant ids instead of a title.
            OrderImport.LineItem(
                productId = item.productId,
                variantId = item.variantId,
                quantity = quantity,
                price = price.amount.toString(),
                taxLines = taxLines.createCustomTaxLines(),
                discounts = discounts.toOrderImportLineItemDiscount(),
                requiresShipping = false,
                taxable = this.item.taxable,
                productExists = false,
                attributedUserId = attributedUserId,
                fulfillmentStatus = if (fulfill) "fulfilled" else null,
            )
        }

        else -> {
            // Only quick-sale and product items can be imported; other kinds are rejected.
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
private fun List<CheckoutLineItemDiscount>.toOrderImportLineItemDiscount(): List<OrderImport.LineItem.Discount> {
    return map { discount ->
        OrderImport.LineItem.Discount(
            amount = discount.amount.amount.toString(),
            code = discount.title,
        )
    }
}

private fun CheckoutDiscount.toOrderImportDiscount(): OrderImport.Discount {
    return OrderImport.Discount(
        amount = amount.amount.toString(),
        code = title,
    )
}

internal fun List<CheckoutDiscount>.toOrderImportDiscounts(): List<OrderImport.Discount>? {
    // Returns null rather than an empty list when there are no discounts.
    return map(CheckoutDiscount::toOrderImportDiscount).takeIf {
        it.isNotEmpty()
    }
}

internal fun CustomerInfo?.toOrderImportCustomer(): OrderImport.Customer? {
    // Any other customer kind, or null, produces no customer.
    if (this is CustomerInfo.Customer) {
        return OrderImport.Customer(
            id = id
        )
    }
    return null
}

internal fun List<ProcessedPayment>.getDirectGateway(): String? {
    // Picks the gateway of the largest transaction across all payments; null when there are none.
    // Ties go to the first one found.
    return flatMap(ProcessedPayment::transactions)
        .maxByOrNull(Transaction::amount)?.gateway
}

internal fun Checkout.financialStatus(): String {
    val transactions = payments.flatMap { it.transactions }
    val hasStripeCCPayment = transactions.any { it.details is TransactionDetails.StripeCreditCard }
    // Any Stripe credit card payment keeps the order pending.
    return when {
        // The Stripe check comes first, so it wins even when nothing is outstanding.
        hasStripeCCPayment -> "pending"
        // Nothing outstanding counts as paid; nothing collected yet with a balance outstanding
        // stays pending.
        outstandingDue.amount eq ZERO -> "paid"
        totalCollected.amount eq ZERO -> "pending"
        else -> "partially_paid"
    }
}

/*
 * Converts classic API orders into the checkout domain's order model.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.checkout.domain.TransactionDetails
import com.shopify.pos.checkout.internal.network.classic.models.Order
import com.shopify.pos.kmmshared.models.Currency

/**
 * Maps an order of the classic API to the domain order; its transactions are grouped into
 * payments by parent transaction, as for checkout payments.
 */
internal fun Order.toDomainOrder(
    paymentUrl: String? = null,
    delayedCapture: Boolean = false,
    sessionToken: String? = null,
    receiptId: Long? = null,
): com.shopify.pos.checkout.domain.Order {
    // One Currency is built from the order's currency code and shared by every Money, so all
    // totals carry the same currency.
    val currency = Currency(currency)
    // Only the customer id is kept; it goes into each transaction mapping and also becomes the
    // order's customerId.
    val customer = customer?.let { TransactionDetails.Customer(it.id) }
    // A missing payment URL becomes an empty string, and the delayed-capture flag applies to every
    // transaction alike.
    return com.shopify.pos.checkout.domain.Order(
        id = id,
        sessionToken = sessionToken,
        receiptId = receiptId,
        customerId = customer?.id,
        totalTip = Money(totalTip, currency),
        currency = currency,
        paymentUrl = paymentUrl ?: "",
        totalPrice = Money(totalPrice, currency),
        payments = transactions.map { it.toDomainModel(customer, null, delayedCapture) }.extractProcessedPayments(),
        note = note,
    )
}

package com.shopify.pos.checkout.internal.payment

import com.shopify.pos.checkout.domain.PendingPayment
import com.shopify.pos.checkout.domain.error.CheckoutError

/**
 * Represents a failure at the transaction level of payment processing.
 * Contains the error details and any partial payment information.
 */
data class ProcessPaymentTransactionFailure(
    val error: CheckoutError,
    val pendingPayment: PendingPayment?
)

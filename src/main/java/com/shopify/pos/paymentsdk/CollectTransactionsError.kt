/*
 * Holds a failed transaction collection's result: transactions already processed, any payment
 * still pending, and the causing error.
 */
package com.shopify.pos.paymentsdk

import com.shopify.pos.checkout.domain.PendingPayment
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.error.CheckoutError

internal class CollectTransactionsError(
    val processedTransactions: List<Transaction>,
    val pendingPayment: PendingPayment?,
    val error: CheckoutError
)

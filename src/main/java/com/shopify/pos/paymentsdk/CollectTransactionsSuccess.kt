package com.shopify.pos.paymentsdk

import com.shopify.pos.checkout.domain.Transaction

/**
 * Information about the result of the collect transactions operation.
 */
internal class CollectTransactionsSuccess(
    val processedTransactions: List<Transaction> = emptyList(),
    val isCompleted: Boolean = false
)

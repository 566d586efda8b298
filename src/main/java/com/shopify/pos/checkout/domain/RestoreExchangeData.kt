/*
 * Exchange transaction ids, plus the current exchange receipt id, which may be null.
 */
package com.shopify.pos.checkout.domain

data class RestoreExchangeData(
    val exchangeTransactionIds: List<Long>,
    val currentExchangeTransactionReceiptId: Long?
)

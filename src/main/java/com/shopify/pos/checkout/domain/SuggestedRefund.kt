package com.shopify.pos.checkout.domain

import kotlinx.serialization.Serializable

/**
 * The refund the shop suggests for an order: what can be refunded, which line items and which
 * transactions; transactions that can't be refunded this way are listed apart.
 */
@Serializable
data class SuggestedRefund(
    val id: String,
    val totalRefundable: Money,
    val refundLineItems: List<RefundLineItem>,
    val suggestedTransactions: List<SuggestedTransaction>,
    val unsupportedTransactions: List<Transaction>,
)

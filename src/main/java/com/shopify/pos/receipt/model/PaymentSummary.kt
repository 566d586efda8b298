package com.shopify.pos.receipt.model

import kotlinx.serialization.Serializable

/**
 * Sales, refunds and net total of one payment type over a cash tracking session.
 */
@Serializable
data class PaymentSummary(
    val paymentType: String,
    val totalSales: Money,
    val totalRefunds: Money,
    val totalNet: Money,
)

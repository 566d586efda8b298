/*
 * A serializable record of one cash tracking session: register, location, opening and optional
 * closing time, sales and refund totals, per-payment summaries, activities and optional VAT rates.
 */
package com.shopify.pos.receipt.model

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class CashTrackingSession(
    val currency: String,
    val registerId: String?,
    val location: Location,
    val shopName: String?,
    val closingCounter: String?,

    @Contextual
    val openingTime: Date,

    @Contextual
    val closingTime: Date? = null,

    val totalSales: Money,
    val totalRefunds: Money,
    val netSales: Money,
    val totals: List<PaymentSummary>,
    val activities: List<CashTrackingActivity>,
    val cashTrackingEnabled: Boolean,
    val vatRates: List<VatRate>?
)

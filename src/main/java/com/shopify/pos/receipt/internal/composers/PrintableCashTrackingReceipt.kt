/*
 * Holds, as immutable data, everything a cash tracking receipt prints: a header with shop and
 * session details, one row per payment type, optional VAT and cash activity sections, and three
 * totals. Amounts and times are already strings, so formatting must happen before construction.
 */
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.internal.model.Printable

internal data class PrintableCashTrackingReceipt(
    val header: Header,
    val payments: List<Payment>,
    val vatRates: List<VatRate>?,
    val cashActivities: List<CashActivity>?,
    val totalSales: String,
    val totalRefunds: String,
    val totalNet: String,
) : Printable {
    data class Header(
        val registerId: String?,
        val closingCounter: String?,
        val shopName: String?,
        val shopAddress: Address,
        val startTime: String,
        val endTime: String?,
    )

    data class Address(
        val addressLine: String?,
        val cityLine: String?,
        val postalCode: String?,
    )

    data class Payment(
        val title: String,
        val sales: String,
        val refunds: String,
        val net: String,
    )

    data class VatRate(
        val ratePercentage: String,
        val total: String,
    )

    data class CashActivity(
        val title: String,
        val discrepancy: String?,
        val date: String,
        val staff: String?,
        val note: String?,
        val total: String,
    )
}

package com.shopify.pos.receipt.model

import kotlinx.serialization.Serializable

/**
 * Represents VAT information
 * @param ratePercentage the rate, given as a percentage
 * @param money represents the amount and currency
 */
@Serializable
data class VatRate (
    val ratePercentage: Double,
    val money: Money
)

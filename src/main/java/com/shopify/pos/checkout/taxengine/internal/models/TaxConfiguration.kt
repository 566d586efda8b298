/*
 * Holds one serializable set of tax settings: whether prices include tax, the currency, the rates,
 * rate and amount overrides, and the rounding level.
 */
package com.shopify.pos.checkout.taxengine.internal.models

import com.shopify.pos.checkout.taxengine.domain.models.Currency
import kotlinx.serialization.Serializable

/**
 * Currency alone has no default; when decoding, a missing field takes its default: tax excluded,
 * empty lists, invoice-level rounding.
 */
@Serializable
internal data class TaxConfiguration(
    val taxIncluded: Boolean = false,
    val currency: Currency,
    val taxRates: List<TaxRate> = emptyList(),
    val taxRateOverrides: List<TaxRateOverride> = emptyList(),
    val taxAmountOverrides: List<TaxAmountOverride> = emptyList(),
    val roundingMode: RoundingModeLevel = RoundingModeLevel.Invoice,
)

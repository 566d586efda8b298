/*
 * Groups one location's tax settings into a single value: whether prices include tax, the rounding
 * mode, the rates, and amount and rate overrides.
 */
package com.shopify.pos.checkout.taxengine.internal.network.models

import com.shopify.pos.checkout.taxengine.internal.models.RoundingModeLevel
import com.shopify.pos.checkout.taxengine.internal.models.TaxAmountOverride
import com.shopify.pos.checkout.taxengine.internal.models.TaxRate
import com.shopify.pos.checkout.taxengine.internal.models.TaxRateOverride

internal data class TaxRatesForLocationResponse(
    val taxesIncluded: Boolean,
    val roundingMode: RoundingModeLevel,
    val taxRates: List<TaxRate>,
    val taxAmountOverrides: List<TaxAmountOverride>,
    val taxOverrides: List<TaxRateOverride>
)

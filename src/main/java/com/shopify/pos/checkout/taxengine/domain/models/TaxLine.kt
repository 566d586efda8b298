/*
 * A single tax charged on one taxable item under one rate.
 */
package com.shopify.pos.checkout.taxengine.domain.models

import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.eq
import java.math.BigDecimal

data class TaxLine(
    val taxableItemId: String,
    val taxRateId: UUID,
    val name: String,
    val amount: BigDecimal,
    val cachedAmount: BigDecimal?,
    val appliedRate: BigDecimal,
    val enabled: Boolean
) {
    /**
     * True only when both the rate and the amount equal ZERO under eq; if either is nonzero, this
     * is false.
     */
    val isZeroTaxLine: Boolean
        get() = appliedRate.eq(ZERO) && amount.eq(ZERO)
}

/*
 * Groups tax lines with a total and a lookup by item and rate.
 */
package com.shopify.pos.checkout.taxengine.domain.models

import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.plus
import java.math.BigDecimal

//TODO: it'd be nice if this was Set<>
data class Taxes(
    val taxLines: List<TaxLine>
) {
    /**
     * Sums every amount, disabled lines included; an empty list gives ZERO.
     */
    val total = taxLines.fold(ZERO) { acc, taxLine ->
        acc + taxLine.amount
    }

    /**
     * Returns the first line matching both ids, or null if none matches.
     */
    operator fun get(itemId: String, taxRateId: UUID): TaxLine? =
        taxLines.find { it.taxableItemId == itemId && it.taxRateId == taxRateId }
}

/*
 * Holds one serializable tax charge with every field defaulted, plus checks for matching another
 * line and for having zero rate and price.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.eq
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.math.BigDecimal

@Serializable
data class TaxLine(
    @Contextual val uuid: UUID = UUID.randomUUID(),
    val cachedPrice: Money? = null,
    val price: Money = Money(ZERO),
    @Contextual val rate: BigDecimal = ZERO,
    val title: String = "",
    val enabled: Boolean = true,
) {

    internal fun isMatching(another: TaxLine): Boolean {
        // Only rate and title count, so lines with different price or uuid still match; BigDecimal
        // equality also compares scale, so a rate of 0.1 does not match 0.10.
        return this.rate == another.rate && this.title == another.title
    }

    internal fun isZeroTaxLine() = rate.eq(ZERO) && price == Money(ZERO)
}

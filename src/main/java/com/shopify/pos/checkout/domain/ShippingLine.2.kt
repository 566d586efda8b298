package com.shopify.pos.checkout.domain

import com.shopify.pos.checkout.taxengine.domain.models.TaxableItem
import java.math.BigDecimal

/**
 * Converts a shipping line to a taxable item for tax calculation.
 *
 * @param cartTaxLines Cart-level tax lines to use when this shipping line has no tax lines of its own
 * @return TaxableItem representation of this shipping line
 */
fun ShippingLine.toTaxableItem(cartTaxLines: List<TaxLine> = emptyList()): TaxableItem {
    // The object is built once, but getDisabledTaxTitles reads taxLines on each call. So the
    // result follows the line's current tax lines, not a copy made at conversion.
    return object : TaxableItem {
        override val productId: Nothing? = null
        override val id: String = this@toTaxableItem.uuid.toString()
        override val taxableAmount: BigDecimal = this@toTaxableItem.price.amount
        /**
         * A shipping line counts as one unit, so its whole price is the taxable amount.
         */
        override val quantity: Int = 1
        
        // Collects the titles of disabled tax lines.
        // Use the line's own taxLines when present; otherwise fall back
        // to the cart-level tax lines.
        override val disabledTaxTitles: Set<String> get() {
            val effectiveTaxLines = if (this@toTaxableItem.taxLines.isNotEmpty()) {
                this@toTaxableItem.taxLines
            } else {
                cartTaxLines
            }

            // Only disabled lines give titles. Two lines with the same title yield one entry.
            return effectiveTaxLines.filter { !it.enabled }
                .map { it.title }
                .toSet()
        }
    }
}

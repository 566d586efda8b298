/*
 * Common view of anything taxable, so the tax engine reads amount, quantity and exemptions without
 * knowing the concrete type.
 */
package com.shopify.pos.checkout.taxengine.domain.models

import java.math.BigDecimal

/**
 * Anything the tax engine taxes: a line item, a shipping line or a delivery group.
 */
interface TaxableItem {
    val id: String
    val productId: Long?
    val taxableAmount: BigDecimal
    val quantity: Int
    /** Titles of the taxes that do not apply to this item. */
    val disabledTaxTitles: Set<String>
}

/*
 * Turns delivery groups into TaxableItem objects for the tax engine, one per group. Each item has
 * quantity 1 and no product id.
 */
@file:JvmName("DeliveryGroupKt")

package com.shopify.pos.checkout.domain

import com.shopify.pos.checkout.taxengine.domain.models.TaxableItem
import com.shopify.pos.kmmshared.models.ZERO
import java.math.BigDecimal

internal fun DeliveryGroup.toTaxableItem(taxLines:List<TaxLine>): TaxableItem {
    return object : TaxableItem {
        override val productId: Nothing? = null
        override val id: String = this@toTaxableItem.id
        override val quantity: Int = 1

        /**
         * Only Shipping groups have a taxable amount: their price amount, or zero when the price
         * is null. Retail and any other group are taxed on zero.
         */
        override val taxableAmount: BigDecimal = when (val userInterface = this@toTaxableItem) {
            is DeliveryGroup.Shipping -> userInterface.price?.amount ?: ZERO
            is DeliveryGroup.Retail -> ZERO
            else -> ZERO
        }

        /**
         * Recomputed from taxLines on each read. Shipping and Retail share the same disabled
         * titles; other groups get none.
         */
        override val disabledTaxTitles: Set<String>
            get() =  when (val userInterface = this@toTaxableItem) {
                is DeliveryGroup.Shipping -> taxLines.filter { !it.enabled }.map { it.title }.toSet()
                is DeliveryGroup.Retail -> taxLines.filter { !it.enabled }.map { it.title }.toSet()
                else -> emptySet()
            }
    }
}

internal fun List<DeliveryGroup>.toTaxableItems(taxLines:List<TaxLine>): List<TaxableItem> {
    return this.map { it.toTaxableItem(taxLines) }
}

package com.shopify.pos.checkout.domain

import com.shopify.pos.checkout.taxengine.domain.models.TaxableItem
import com.shopify.pos.kmmshared.internal.minorUnits
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.RoundingMode
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.minus
import com.shopify.pos.kmmshared.models.plus
import com.shopify.pos.kmmshared.models.setScale
import com.shopify.pos.kmmshared.models.times

import java.math.BigDecimal

/**
 * Returns true for an empty list or for items that have no tax lines.
 */
fun List<CheckoutLineItem>.isAllTaxEnabled(): Boolean {
    return flatMap { it.taxLines }.all { it.enabled }
}

fun List<CheckoutLineItem>.mergeAutomaticSplitLineItems(): List<CheckoutLineItem> {
    // Items with the same unique identifier are folded into one. Quantities add up, discounts and
    // tax lines merge, and the result is no longer marked as a split item.
    return groupBy(
        keySelector = { it.uniqueIdentifier() },
        valueTransform = { it }
    ).map { (_, lineItems) ->
        lineItems.reduce { first, second ->
            first.copy(
                quantity = first.quantity + second.quantity,
                discounts = first.discounts.mergeDiscounts(second.discounts),
                taxLines = first.taxLines.mergedTaxLines(second.taxLines),
                isSplitItem = false
            )
        }
    }
}

internal fun List<CheckoutLineItemDiscount>.mergeDiscounts(other: List<CheckoutLineItemDiscount>): List<CheckoutLineItemDiscount> {
    // Automatic discounts are dropped, and each title-and-value pair is kept once rather than
    // summed across the merged items.
    return (this + other)
        .filterNot { it.isAutomatic }
        .groupBy(
            keySelector = { it.title to it.value }, // group by title and value together
            valueTransform = { it }
        ).mapNotNull { (_, lineItemDiscounts) ->
            when (lineItemDiscounts.firstOrNull()) {
                is CheckoutLineItemDiscount.FixedAmount -> {
                    val lineItemDiscount = (lineItemDiscounts.first() as CheckoutLineItemDiscount.FixedAmount)
                    // A fixed amount is rebuilt with its amount taken from its value, so the
                    // merged copy keeps one unit's worth instead of a combined total.
                    CheckoutLineItemDiscount.FixedAmount(
                        title = lineItemDiscount.title,
                        amount = Money.toMoney(lineItemDiscount.value, lineItemDiscount.amount.currency),
                        value = lineItemDiscount.value,
                    )
                }
                else -> lineItemDiscounts.firstOrNull()
            }
        }
}

internal fun List<TaxLine>.mergedTaxLines(other: List<TaxLine>): List<TaxLine> {
    // Tax lines that share a title and rate are collapsed into one, with their prices added
    // together.
    return (this + other)
        .groupBy(
            keySelector = { it.title to it.rate }, // group by title and rate together
            valueTransform = { it }
        ).map { (_, taxLines) ->
            taxLines.reduce { acc, taxLine ->
                acc.copy(price = acc.price + taxLine.price)
            }
        }
}

fun List<CheckoutLineItem>.stripAutomaticAndDiscountCodesFromDiscountAllocations(): List<CheckoutLineItem> {
    return map { lineItem ->
        lineItem.copy(
            discountAllocations = lineItem.discountAllocations.filter {
                !it.isAutomaticApplication && !it.isDiscountCode
            }
        )
    }
}

internal fun List<CheckoutLineItem>.stripAutomaticDiscounts(): List<CheckoutLineItem> {
    // Split line items which are automatic discount candidates for stitching.
    val (automaticSplitLineItems, others) = this.partition {
        // Only split items that carry an automatic discount get stitched back. All other items
        // pass through unchanged.
        it.isSplitItem && it.hasAutomaticDiscount
    }
    val mutableOthers = others.toMutableList()

    // Stitch the automatic split line items to merge with their first matching counterpart.
    automaticSplitLineItems.forEach { splitLineItem ->
        val matchingItemIndex = mutableOthers.indexOfFirst {
            it.isMatchingSplitItem(splitLineItem)
        }

        // A split item with no matching counterpart is dropped entirely, so its quantity is lost
        // from the result.
        if (matchingItemIndex >= 0) {
            val matchingItem = mutableOthers[matchingItemIndex]
            mutableOthers[matchingItemIndex] = matchingItem.copy(
                quantity = matchingItem.quantity.plus(splitLineItem.quantity),
                isSplitItem = false
            )
        }
    }

    // Automatic discounts are removed from every remaining item after stitching.
    return mutableOthers.map { lineItem ->
        lineItem.copy(
            discounts = lineItem.discounts.filterNot { it.isAutomatic }
        )
    }
}

internal fun CheckoutLineItem.toTaxableItem(checkoutDiscountPercentage: BigDecimal, currency: Currency): TaxableItem {
    return object : TaxableItem {
        override val id: String = this@toTaxableItem.uuid.toString()
        override val productId: Long? = (this@toTaxableItem.item as? CheckoutLineItem.Item.Product)?.productId
        /**
         * Subtracts the checkout-wide percentage share from the discounted total and rounds to the
         * currency's minor units. For example, 10.00 with a 15 percent checkout discount gives
         * 10.00 - 1.50 = 8.50.
         */
        override val taxableAmount: BigDecimal = (this@toTaxableItem.totalDiscountedPrice.amount - (this@toTaxableItem.totalDiscountedPrice.amount * (checkoutDiscountPercentage.divide(BigDecimal(100.0)))).setScale(currency.minorUnits, RoundingMode.PLAIN))
        override val quantity: Int = this@toTaxableItem.quantity
        override val disabledTaxTitles: Set<String> = this@toTaxableItem.taxLines.filter {
            !it.enabled
        }.map {
            it.title
        }.toSet()
    }
}

internal fun List<CheckoutLineItem>.toTaxableItems(discountPercentage: BigDecimal, currency: Currency): List<TaxableItem> {
    return filter {
        // Non-taxable items are left out, so the result can be shorter than the input.
        it.item.taxable
    }.map {
        it.toTaxableItem(discountPercentage, currency)
    }
}

internal fun List<CheckoutLineItem>.totalDiscountedPrice(): BigDecimal {
    // An empty list totals ZERO.
    return fold(ZERO) { initial, item ->
        initial + item.totalDiscountedPrice.amount
    }
}

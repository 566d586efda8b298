/*
 * Models one checkout line: a quantity of a sold item at a unit price, with its discounts,
 * discount allocations and tax lines. The totals are derived once in the init block, from either
 * the allocations or the discounts, chosen by isDiscountCombinationsEnabled. Every change returns
 * a copy rather than mutating the line, and because copy runs the constructor again, the totals
 * always match the copied fields. The list extensions at the end merge split lines, strip
 * automatic discounts, and turn taxable lines into TaxableItem values for the tax engine.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.kmmshared.models.RoundingMode
import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.minus
import com.shopify.pos.kmmshared.models.plus
import com.shopify.pos.kmmshared.models.times
import com.shopify.pos.kmmshared.models.toBigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Contextual
import java.math.BigDecimal
import com.shopify.pos.checkout.taxengine.domain.models.TaxableItem
import com.shopify.pos.kmmshared.internal.minorUnits
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.setScale

@Serializable
data class CheckoutLineItem(
    @Contextual
    val uuid: UUID = UUID.randomUUID(),
    val quantity: Int,
    val price: Money,
    val compareAtPrice: Money? = null,
    /**
     * Key-value pairs that contain additional info about the line item.
     */
    val properties: Map<String, String> = emptyMap(),
    val discounts: List<CheckoutLineItemDiscount> = emptyList(),
    val discountAllocations: List<DiscountAllocation> = emptyList(),
    val taxLines: List<TaxLine> = emptyList(),
    val item: Item,
    val attributedUserId: Long? = null,
    val isSplitItem: Boolean = false,
    val isDiscountCombinationsEnabled: Boolean = false,
    val stableId: String = UUID.randomUUID().toString(),
    val lineAllocationStableId: String? = null,
    val lineComponents: List<CheckoutLineComponent> = emptyList(),
) {

    /**
     * Unit price times quantity, set only by init. For example, a price of 2.50 with a quantity of
     * 3 gives 7.50.
     */
    @Contextual
    var totalPrice: Money = Money(ZERO)
        private set

    /**
     * totalPrice minus totalDiscount, which is the amount that totalDiscountedPrice() sums and
     * that toTaxableItem taxes.
     */
    @Contextual
    var totalDiscountedPrice: Money = Money(ZERO)
        private set

    @Contextual
    var totalDiscount: Money = Money(ZERO)
        private set

    /**
     * Evaluated once at construction. With the flag on, only allocations that are both automatic
     * and of the product class count; with the flag off, any discount marked automatic counts.
     */
    val hasAutomaticDiscount: Boolean =
        if (isDiscountCombinationsEnabled) {
            discountAllocations.any {
                it.isAutomaticApplication && it.isProductDiscountClass
            }
        } else {
            discounts.any {
                it.isAutomatic
            }
        }

    // Computed from discount allocations if flag is true, otherwise from discounts
    private fun calculateTotalDiscount(): Money {
        // With the flag on, only allocations of class PRODUCT are summed and the other classes are
        // ignored. For example, PRODUCT allocations of 1.00 and 0.50 give 1.50, and an empty list
        // gives zero.
        return if (isDiscountCombinationsEnabled) {
            var calculatedTotalDiscount = ZERO
            discountAllocations.filter { it.discountClass == DiscountAllocation.DiscountClass.PRODUCT }.forEach { discountAllocation ->
                calculatedTotalDiscount += discountAllocation.amount.toBigDecimal()
            }
            Money.toMoney(calculatedTotalDiscount, price.currency)
        } else {
            var calculatedTotalDiscount = ZERO
            discounts.forEach { discount ->
                calculatedTotalDiscount += discount.amount.amount
            }
            Money.toMoney(calculatedTotalDiscount, price.currency)
        }
    }

    /**
     * The order of these steps matters: totalDiscountedPrice reads both totalPrice and
     * totalDiscount, so it must be assigned last. hasAutomaticDiscount is declared above this
     * block, so it is already set by the time this block runs.
     */
    init {
        this.totalPrice = Money.toMoney(price.amount * BigDecimal(quantity), price.currency)
        this.totalDiscount = calculateTotalDiscount()
        this.totalDiscountedPrice = Money.toMoney(totalPrice.amount - totalDiscount.amount, price.currency)
    }

    /**
     * Only split items that carry an automatic discount count as BOGO, and isMatching uses this to
     * keep such lines apart from regular lines of the same product.
     */
    internal val isBogo: Boolean
        get() = isSplitItem && hasAutomaticDiscount

    val isGiftCard: Boolean
        get() = item is Item.VirtualGiftCard
                || item is Item.PhysicalGiftCard
                || item is Item.CustomVirtualGiftCard
                || item is Item.CustomPhysicalGiftCard

    /**
     * Returns false as soon as the item subclasses differ, then compares only the fields that
     * identify each kind. Kinds without ids (quick sale and custom gift cards) also compare the
     * unit price. Quantity, discounts and tax lines are never compared.
     */
    fun isMatching(another: CheckoutLineItem): Boolean {
        if (item::class != another.item::class) {
            return false
        }

        when (item) {
            is Item.Product -> {
                // The cast cannot fail because the classes were compared above, and Kotlin then
                // smart-casts another.item for the next line.
                if (item.variantId != (another.item as Item.Product).variantId) return false
                if (item.productId != another.item.productId) return false
                if (this.isBogo != another.isBogo) return false
            }

            is Item.QuickSale -> {
                if (this.price != another.price) return false
                if (item.title != (another.item as Item.QuickSale).title) return false
            }

            is Item.VirtualGiftCard -> {
                if (item.variantId != (another.item as Item.VirtualGiftCard).variantId) return false
                if (item.productId != another.item.productId) return false
            }

            is Item.PhysicalGiftCard -> {
                if (item.variantId != (another.item as Item.PhysicalGiftCard).variantId) return false
                if (item.productId != another.item.productId) return false
                if (item.cardCode != another.item.cardCode) return false
            }

            is Item.CustomVirtualGiftCard -> {
                if (item.title != (another.item as Item.CustomVirtualGiftCard).title) return false
                if (this.price != another.price) return false
            }

            is Item.CustomPhysicalGiftCard -> {
                if (item.title != (another.item as Item.CustomPhysicalGiftCard).title) return false
                if (item.cardCode != another.item.cardCode) return false
                if (this.price != another.price) return false
            }
        }
        return true
    }

    /**
     * Compare two instances ignoring discounts and the split flag.
     */
    internal fun isMatchingSplitItem(another: CheckoutLineItem): Boolean {
        // Clearing discounts and forcing isSplitItem to false makes isBogo false on both copies,
        // so a split Product line can match its regular counterpart. discountAllocations are left
        // as they are.
        val thisWithoutDiscounts = this.copy(
            discounts = emptyList(),
            isSplitItem = false,
        )
        val anotherWithoutDiscounts = another.copy(
            discounts = emptyList(),
            isSplitItem = false,
        )
        return thisWithoutDiscounts.isMatching(anotherWithoutDiscounts)
    }

    /**
     * Applies the discounts in list order against a shrinking remainder. If totalPrice is 10.00
     * and the first discount is recalculated to 2.00, the second one is recalculated against 8.00.
     * The returned copy reruns init, so the totals follow the new amounts.
     */
    fun recalculateDiscounts(roundingMode: RoundingMode = RoundingMode.PLAIN): CheckoutLineItem {
        val currency = price.currency
        var discountsRemainingLineItemAmount: BigDecimal = totalPrice.amount
        val recalculatedDiscounts = discounts.map { checkoutDiscount ->
            val recalculatedDiscount = checkoutDiscount.recalculateAmount(
                discountsRemainingLineItemAmount,
                currency,
                roundingMode
            )
            discountsRemainingLineItemAmount -= recalculatedDiscount.amount.amount
            recalculatedDiscount
        }
        return this.copy(discounts = recalculatedDiscounts)
    }

    /**
     * Sets enabled on every tax line with this uuid. If no tax line has it, the method throws
     * TaxLineNotFound instead of returning an unchanged copy.
     */
    fun setTaxLineEnabled(uuid: UUID, enabled: Boolean): CheckoutLineItem {
        if (taxLines.any { it.uuid == uuid }) {
            return this.copy(
                taxLines = taxLines.map {
                    if (it.uuid == uuid) {
                        it.copy(enabled = enabled)
                    } else {
                        it
                    }
                })
        } else {
            throw CheckoutException(CheckoutError.DraftCheckoutFlow.TaxLineNotFound(uuid))
        }
    }

    /**
     * A unique id built from the attributes that identify the [item].
     */
    fun uniqueIdentifier(): String =
        when (item) {
            is Item.Product ->
                "${item.variantId}-${item.productId}"

            is Item.QuickSale ->
                "${item.title}-${price.amount}"

            is Item.VirtualGiftCard ->
                "${item.variantId}-${item.productId}"

            is Item.PhysicalGiftCard ->
                "${item.variantId}-${item.productId}-${item.cardCode}"

            is Item.CustomVirtualGiftCard ->
                "${item.title}-${price.amount}"

            is Item.CustomPhysicalGiftCard ->
                "${item.title}-${price.amount}-${item.cardCode}"
        }

    /**
     * Each subclass fixes its own fulfillmentService. The gift card kinds also hold taxable and
     * requiresShipping in the class body with private setters, so they are false and cannot be
     * passed in, which keeps gift cards out of toTaxableItems.
     */
    @Serializable
    sealed class Item {
        abstract val fulfillmentService: FulfillmentService
        abstract val taxable: Boolean
        abstract val requiresShipping: Boolean

        @Serializable
        @SerialName("Product")
        data class Product(
            val variantId: Long,
            val productId: Long,
            override val requiresShipping: Boolean = true,
            override val taxable: Boolean = true,
        ) : Item() {
            override var fulfillmentService: FulfillmentService =
                FulfillmentService.DEFAULT
                private set

            init {
                // Always the default service, whatever was deserialized
                fulfillmentService = FulfillmentService.DEFAULT
            }
        }

        @Serializable
        @SerialName("VirtualGiftCard")
        data class VirtualGiftCard(
            val variantId: Long,
            val productId: Long,
        ) : Item() {
            override var fulfillmentService: FulfillmentService = FulfillmentService.GIFT_CARD_AUTOMATIC
                private set
            override var taxable: Boolean = false
                private set
            override var requiresShipping: Boolean = false
                private set

            init {
                fulfillmentService = FulfillmentService.GIFT_CARD_AUTOMATIC
            }
        }

        @Serializable
        @SerialName("PhysicalGiftCard")
        data class PhysicalGiftCard(
            val variantId: Long,
            val productId: Long,
            val cardCode: String,
        ) : Item() {
            override var fulfillmentService: FulfillmentService = FulfillmentService.GIFT_CARD_AUTOMATIC
                private set
            override var taxable: Boolean = false
                private set
            override var requiresShipping: Boolean = false
                private set

            init {
                // Card codes must be 8 to 20 characters long, inclusive: 7 characters throws
                // CodeInvalidLength and 20 passes. Because the check runs in init, copy() enforces
                // it as well.
                if (cardCode.length < 8 || cardCode.length > 20) {
                    throw CheckoutException(CheckoutError.GiftCard.CodeInvalidLength)
                }
                fulfillmentService = FulfillmentService.GIFT_CARD_AUTOMATIC
            }
        }

        @Serializable
        @SerialName("CustomVirtualGiftCard")
        data class CustomVirtualGiftCard(
            val title: String,
        ) : Item() {
            override var fulfillmentService: FulfillmentService = FulfillmentService.GIFT_CARD_AUTOMATIC
                private set
            override var taxable: Boolean = false
                private set
            override var requiresShipping: Boolean = false
                private set

            init {
                // isBlank rejects both empty titles and titles made only of whitespace.
                if (title.isBlank()) throw CheckoutException(CheckoutError.GiftCard.TitleIsEmpty)
                fulfillmentService = FulfillmentService.GIFT_CARD_AUTOMATIC
            }
        }

        @Serializable
        @SerialName("CustomPhysicalGiftCard")
        data class CustomPhysicalGiftCard(
            val title: String,
            val cardCode: String,
        ) : Item() {
            override var fulfillmentService: FulfillmentService = FulfillmentService.GIFT_CARD_AUTOMATIC
                private set
            override var taxable: Boolean = false
                private set
            override var requiresShipping: Boolean = false
                private set

            init {
                if (title.isBlank()) throw CheckoutException(CheckoutError.GiftCard.TitleIsEmpty)
                if (cardCode.length < 8 || cardCode.length > 20) {
                    throw CheckoutException(CheckoutError.GiftCard.CodeInvalidLength)
                }
                fulfillmentService = FulfillmentService.GIFT_CARD_AUTOMATIC
            }
        }

        @Serializable
        @SerialName("QuickSale")
        data class QuickSale(
            val title: String,
            override val taxable: Boolean = true,
            override val requiresShipping: Boolean = true,
        ) : Item() {
            override var fulfillmentService: FulfillmentService =
                FulfillmentService.DEFAULT
                private set

            init {
                // Always the default service, whatever was deserialized
                fulfillmentService = FulfillmentService.DEFAULT
            }
        }
    }
}

/**
 * all() returns true for an empty sequence, so a list with no tax lines at all counts as fully
 * tax-enabled.
 */
fun List<CheckoutLineItem>.isAllTaxEnabled(): Boolean {
    return flatMap { it.taxLines }.all { it.enabled }
}

/**
 * Groups every line by uniqueIdentifier, whether or not it is split, keeping groups in order of
 * first appearance. Each group folds into its first line, whose uuid and other fields survive. For
 * example, lines of the same variant with quantities 1 and 2 become one line with quantity 3 and
 * isSplitItem false.
 */
fun List<CheckoutLineItem>.mergeAutomaticSplitLineItems(): List<CheckoutLineItem> {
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

/**
 * Automatic discounts are dropped, and the rest are grouped by title and value, one result per
 * group, so duplicates collapse rather than add up. Two fixed "Staff" discounts of value 5.00 give
 * a single 5.00 discount. A fixed amount is rebuilt with amount equal to value; any other kind
 * keeps the first of its group unchanged.
 */
internal fun List<CheckoutLineItemDiscount>.mergeDiscounts(other: List<CheckoutLineItemDiscount>): List<CheckoutLineItemDiscount> {
    return (this + other)
        .filterNot { it.isAutomatic }
        .groupBy(
            keySelector = { it.title to it.value }, // group by title and value together
            valueTransform = { it }
        ).mapNotNull { (_, lineItemDiscounts) ->
            when (lineItemDiscounts.firstOrNull()) {
                is CheckoutLineItemDiscount.FixedAmount -> {
                    val lineItemDiscount = (lineItemDiscounts.first() as CheckoutLineItemDiscount.FixedAmount)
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

/**
 * Tax lines with the same title and rate are summed by price, and the other fields come from the
 * first line of the group. For example, two lines with the same title and rate at 0.50 each become
 * one line at 1.00.
 */
internal fun List<TaxLine>.mergedTaxLines(other: List<TaxLine>): List<TaxLine> {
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

/**
 * Keeps only the allocations that are neither automatic applications nor discount codes; the line
 * items themselves are all kept.
 */
fun List<CheckoutLineItem>.stripAutomaticAndDiscountCodesFromDiscountAllocations(): List<CheckoutLineItem> {
    return map { lineItem ->
        lineItem.copy(
            discountAllocations = lineItem.discountAllocations.filter {
                !it.isAutomaticApplication && !it.isDiscountCode
            }
        )
    }
}

/**
 * Folds split lines that carry automatic discounts back into a matching line, then removes
 * automatic discounts from every line.
 */
internal fun List<CheckoutLineItem>.stripAutomaticDiscounts(): List<CheckoutLineItem> {
    // Split line items which are automatic discount candidates for stitching.
    val (automaticSplitLineItems, others) = this.partition {
        it.isSplitItem && it.hasAutomaticDiscount
    }
    val mutableOthers = others.toMutableList()

    // Stitch the automatic split line items to merge with their first matching counterpart.
    automaticSplitLineItems.forEach { splitLineItem ->
        val matchingItemIndex = mutableOthers.indexOfFirst {
            // Matching ignores discounts and the split flag, so the first regular line of the same
            // item is chosen, even if it has different discounts.
            it.isMatchingSplitItem(splitLineItem)
        }

        // A split item with no matching counterpart is kept as a regular item, so its quantity
        // stays in the result.
        if (matchingItemIndex >= 0) {
            // The counterpart keeps its own uuid, discounts and tax lines, and only the quantity
            // grows. A regular quantity of 2 plus a split quantity of 1 gives 3.
            val matchingItem = mutableOthers[matchingItemIndex]
            mutableOthers[matchingItemIndex] = matchingItem.copy(
                quantity = matchingItem.quantity.plus(splitLineItem.quantity),
                isSplitItem = false
            )
        } else {
            mutableOthers.add(splitLineItem.copy(isSplitItem = false))
        }
    }

    // Automatic discounts are removed after stitching, so the stitched lines lose theirs too.
    return mutableOthers.map { lineItem ->
        lineItem.copy(
            discounts = lineItem.discounts.filterNot { it.isAutomatic }
        )
    }
}

/**
 * Exposes a line to the tax engine. Non-product items have a null productId, and the titles of
 * disabled tax lines are reported as a set.
 */
internal fun CheckoutLineItem.toTaxableItem(checkoutDiscountPercentage: BigDecimal, currency: Currency): TaxableItem {
    return object : TaxableItem {
        override val id: String = this@toTaxableItem.uuid.toString()
        override val productId: Long? = (this@toTaxableItem.item as? CheckoutLineItem.Item.Product)?.productId
        /**
         * Only the checkout-level share is rounded to the currency's minor units before it is
         * subtracted. With a discounted total of 20.00 and a percentage of 10, the share is 2.00
         * and the taxable amount is 18.00.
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

/**
 * Lines whose item is not taxable are left out entirely, which always excludes gift cards because
 * their taxable is fixed at false.
 */
internal fun List<CheckoutLineItem>.toTaxableItems(discountPercentage: BigDecimal, currency: Currency): List<TaxableItem> {
    return filter {
        it.item.taxable
    }.map {
        it.toTaxableItem(discountPercentage, currency)
    }
}

/**
 * Sums the discounted totals starting from ZERO, so an empty list gives zero.
 */
internal fun List<CheckoutLineItem>.totalDiscountedPrice(): BigDecimal {
    return fold(ZERO) { initial, item ->
        initial + item.totalDiscountedPrice.amount
    }
}

package com.shopify.pos.checkout.domain

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Money.Companion.toMoney
import com.shopify.pos.checkout.taxengine.domain.models.TaxableItem
import com.shopify.pos.checkout.taxengine.domain.models.Taxes
import com.shopify.pos.kmmshared.models.RoundingMode
import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.divide
import com.shopify.pos.kmmshared.models.eq
import com.shopify.pos.kmmshared.models.max
import com.shopify.pos.kmmshared.models.minus
import com.shopify.pos.kmmshared.models.plus

import java.math.BigDecimal

val DraftCheckout.containsGiftCards: Boolean
    get() = lineItems.containsGiftCards

val List<CheckoutLineItem>.containsGiftCards: Boolean
    get() = any { it.isGiftCard }

fun DraftCheckout.applyTaxEngineTaxLinesToCheckoutLineItems(
    taxEngineTaxLines: List<com.shopify.pos.checkout.taxengine.domain.models.TaxLine>
): List<CheckoutLineItem> {
    // Tax lines are matched by the item uuid as a string; items the engine did not return get an
    // empty list, clearing stale taxes.
    return lineItems.map { lineItem ->
        lineItem.copy(
            taxLines = taxEngineTaxLines.filter {
                it.taxableItemId == lineItem.uuid.toString()
            }.map {
                it.toCheckoutTaxLineItem(currency)
            }
        )
    }
}

fun DraftCheckout.applyTaxEngineTaxLinesToDeliveryGroups(
    taxEngineTaxLines: List<com.shopify.pos.checkout.taxengine.domain.models.TaxLine>
): List<DeliveryGroup> {
    return deliveryGroups.map { deliveryGroup ->
        deliveryGroup.copy(
            taxLines = taxEngineTaxLines.filter {
                it.taxableItemId == deliveryGroup.id
            }.map {
                it.toCheckoutTaxLineItem(currency)
            }
        )
    }
}

fun DraftCheckout.applyTaxEngineTaxLinesToShippingLine(
    taxEngineTaxLines: List<com.shopify.pos.checkout.taxengine.domain.models.TaxLine>
): ShippingLine? {
    return shippingLine?.let { shippingLine ->
        shippingLine.copy(
            taxLines = taxEngineTaxLines.filter {
                it.taxableItemId == shippingLine.uuid.toString()
            }.map {
                it.toCheckoutTaxLineItem(currency)
            }
        )
    }
}

val DraftCheckout.discountPercentage: BigDecimal
    get() {
        // With discount combinations enabled only the first manual order discount counts;
        // otherwise the single legacy discount is used.
        val discount: CheckoutDiscount? =
            if (isDiscountCombinationsEnabled) discounts.firstOrNull { it.isManualOrderDiscount } else discount
        return (discount?.let {
            // A zero discount or zero discounted total returns zero, which also avoids division by
            // zero below.
            if (it.amount.amount eq ZERO || totalDiscountedPrice(lineItems) eq ZERO) {
                ZERO
            } else {
                // Percentage discounts return their own value; fixed amounts become a percentage
                // of the discounted total, e.g. 5 off 50 gives 10.
                when (it) {
                    is CheckoutDiscount.Percentage -> it.value
                    else -> it.amount.amount.divide(
                        totalDiscountedPrice(lineItems),
                        roundingMode = RoundingMode.PLAIN
                    ) * BigDecimal(100)
                }
            }
        }) ?: ZERO
    }

val DraftCheckout.hasLineItemAutomaticDiscounts: Boolean
    get() = lineItems.any { it.hasAutomaticDiscount }

val DraftCheckout.hasSplitItem: Boolean
    get() = lineItems.any { it.isSplitItem }

val List<CheckoutLineItem>.taxLines
    get() = mutableListOf<TaxLine>().apply {
        this@taxLines.forEach { lineItem ->
            addAll(
                lineItem.taxLines + lineItem.lineComponents.flatMap {
                    it.taxLines
                }
            )
        }
    }

val DraftCheckout.taxableItems
    get() = toTaxableItems(
        lineItems = lineItems,
        discountPercentage = discountPercentage,
        currency = currency
    ) + when {
        // Delivery groups, when enabled, replace the single shipping line as taxable items; the
        // two are never both added.
        isDeliveryGroupingEnabled -> toTaxableItems(
            deliveryGroups = deliveryGroups,
            taxLines = taxLines,
        )
        shippingLine != null -> listOf(toTaxableItem(shippingLine, taxLines))
        else -> emptyList()
    }

/**
 * Discounts are recalculated first because taxable items read discountPercentage and discounted
 * line prices, which must reflect current discount amounts.
 */
fun DraftCheckout.recalculateAmounts(
    calculateTaxes: (List<TaxableItem>) -> Result<Taxes, com.shopify.pos.checkout.taxengine.domain.models.Error>,
): DraftCheckout =
    recalculateDiscounts()
        .recalculateTaxes(calculateTaxes)

fun List<TaxLine>.recalculateCheckoutTaxesEnabled(
    lineItems: List<CheckoutLineItem>,
    shippingLine: ShippingLine?
): List<TaxLine> {
    val taxLinesByLineItems = lineItems.taxLines
    val taxLinesByShipping = shippingLine?.taxLines ?: emptyList()
    val taxLinesAvailable = lineItems.taxLines + taxLinesByShipping
    return filter {
        // The lambda parameter shadows the receiver element, so this compares each available line
        // with itself; the filter keeps every line whenever any line-item or shipping tax line
        // exists, and drops all when none exist.
        taxLinesAvailable.any { taxLine -> taxLine.isMatching(taxLine) }
    }.map { taxLine ->
        val taxLineByLineItems = taxLinesByLineItems.filter { it.isMatching(taxLine) }
        val taxLineByShipping = taxLinesByShipping.filter { it.isMatching(taxLine) }
        taxLine.copy(
            enabled = taxLineByLineItems.any { it.enabled } || taxLineByShipping.any { it.enabled }
        )
    }
}

fun List<CheckoutLineItem>.recalculateDiscountAllocations(): List<CheckoutLineItem> {
    return map { lineItem ->
        val discountAllocations: List<DiscountAllocation> = lineItem.discounts
            .filter { discount ->
                !discount.isAutomatic
            }.map { discount ->
                DiscountAllocation(
                    amount = discount.amount.amount.toString(),
                    currency = discount.amount.currency,
                    discountValue = discount.value.toString(),
                    discountTitle = discount.title,
                    discountClass = discount.discountClass,
                    discountType = discount.discountType,
                    applicationType = discount.applicationType,
                )
            }

        lineItem.copy(
            discountAllocations = lineItem.discountAllocations.filter { !it.isManualApplication } + discountAllocations
        )
    }
}

fun DraftCheckout.recalculateDiscounts(): DraftCheckout {
    val lineItemsWithoutDiscounts = lineItems.map { lineItem ->
        lineItem.copy(
            isDiscountCombinationsEnabled = isDiscountCombinationsEnabled
        )
    }
    val lineItems = lineItemsWithoutDiscounts.recalculateDiscountAllocations()
    val totalCheckoutPrice = totalDiscountedPrice(lineItems)
    // Amounts are recomputed against the new total, so percentage discounts track line-item
    // changes.
    val discount = discount?.recalculateAmount(totalCheckoutPrice, currency)
    val discounts = discounts.map { discount ->
        discount.recalculateAmount(
            totalCheckoutPrice = totalCheckoutPrice,
            currency = currency
        )
    }

    return copy(
        lineItems = lineItems,
        discount = discount,
        discounts = discounts
    )
}

fun DraftCheckout.recalculateTaxes(
    calculateTaxes: (List<TaxableItem>) -> Result<Taxes, com.shopify.pos.checkout.taxengine.domain.models.Error>,
): DraftCheckout {
    val taxedItemsResult = calculateTaxes(taxableItems)
    // A tax engine failure is not propagated; it yields no tax lines, so every item ends up with
    // empty taxLines and totalTax becomes zero.
    val taxLinesFromTaxEngine = when (taxedItemsResult) {
        is Result.Success -> taxedItemsResult.value.taxLines
        is Result.Failure -> emptyList()
    }
    val lineItems = applyTaxEngineTaxLinesToCheckoutLineItems(taxEngineTaxLines = taxLinesFromTaxEngine)
    val shippingLine = applyTaxEngineTaxLinesToShippingLine(taxEngineTaxLines = taxLinesFromTaxEngine)
    val deliveryGroups = applyTaxEngineTaxLinesToDeliveryGroups(taxEngineTaxLines = taxLinesFromTaxEngine)

    val existingTaxLines = taxLines

    // Lines from items, shipping and delivery groups are merged by title and rate, so two
    // jurisdictions with the same title and rate sum into one checkout tax line.
    val taxLines: List<TaxLine> = (
            lineItems.flatMap { it.taxLines } + (shippingLine?.taxLines ?: emptyList()) +
                    deliveryGroups.flatMap { it.taxLines }
            ).groupBy { "${it.title}-${it.rate}" }
        .map { (_, taxLinesFromLineItems) ->
            val firstTaxLineOfItem = taxLinesFromLineItems.first()
            TaxLine(
                uuid = existingTaxLines.find { it.isMatching(firstTaxLineOfItem) }?.uuid ?: UUID.randomUUID(),
                price = taxLinesFromLineItems.totalAmount().toMoney(currency),
                rate = firstTaxLineOfItem.rate,
                title = firstTaxLineOfItem.title,
                cachedPrice = taxLinesFromLineItems.totalCachedAmount().toMoney(currency)
            )
        }.recalculateCheckoutTaxesEnabled(lineItems = lineItems, shippingLine = shippingLine)

    // Subtotal is floored at zero so discounts larger than the item total never produce a negative
    // subtotal.
    val totalCheckoutPrice = max(totalDiscountedPrice(lineItems), ZERO)
    // Shipping price comes from the checkout before retaxing; retaxing only replaces tax lines, so
    // the price matches the rebuilt shippingLine.
    val shippingPrice = this.shippingLine?.price?.amount ?: ZERO
    // With taxes included in prices, tax is already in the item prices and must not be added
    // again; the reported totalTax below still sums the lines.
    val totalTax = if (taxesIncluded) ZERO else taxLines.totalAmount()
    val discountAmount = if (isDiscountCombinationsEnabled) {
        this.totalOrderDiscount.amount
    } else {
        this.discount?.amount?.amount ?: ZERO
    }
    // Example: subtotal 100, shipping 10, tax 8, order discount 5 gives a total of 113.
    val totalPrice =
        ((totalCheckoutPrice + shippingPrice) + totalTax) - discountAmount

    return copy(
        lineItems = lineItems,
        taxLines = taxLines,
        shippingLine = shippingLine,
        totalPrice = Money(totalPrice, currency),
        subtotalPrice = Money(totalCheckoutPrice, currency),
        totalTax = Money(taxLines.totalAmount(), currency),
        deliveryGroups = deliveryGroups
    )
}

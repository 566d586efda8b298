/*
 * Turns a checkout's or draft checkout's discounts into the discount terms input, and a draft's
 * reduction code into a reduction input, for the GraphQL request. Each entry point picks one of
 * two paths. With discount combinations on checkout one, each kept order-level discount becomes
 * its own line, followed by line item discount lines. Otherwise only the single discount field and
 * the line item discounts are sent. Order-level lines carry an any-total allocation, while line
 * item lines are allocated to one merchandise line by its index in the merged line item list.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.serializers

import com.apollographql.apollo3.api.Optional
import com.garvatro.type.CustomDiscountInput
import com.garvatro.type.DiscountAllocatedAllocationSetInput
import com.garvatro.type.DiscountAllocationInput
import com.garvatro.type.DiscountAllocationSetInput
import com.garvatro.type.DiscountAllocationTargetInput
import com.garvatro.type.DiscountAnyAllocationSetInput
import com.garvatro.type.DiscountInput
import com.garvatro.type.DiscountLineInput
import com.garvatro.type.DiscountTermsInput
import com.garvatro.type.DiscountValueInput
import com.garvatro.type.FixedAmountInput
import com.garvatro.type.MerchandiseLineTargetInput
import com.garvatro.type.MoneyConstraintInput
import com.garvatro.type.MoneyInput
import com.garvatro.type.PercentageInput
import com.garvatro.type.ReductionInput
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutDiscount
import com.shopify.pos.checkout.domain.CheckoutDiscount.Code
import com.shopify.pos.checkout.domain.CheckoutDiscount.FixedAmount
import com.shopify.pos.checkout.domain.CheckoutDiscount.Percentage
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.CheckoutLineItemDiscount
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.mergeAutomaticSplitLineItems
import com.shopify.pos.kmmshared.models.Currency

/**
 * Both branches return Optional.Present, so discount terms are always sent. The combinations path
 * is taken only when the flag and isCheckoutOne() both hold.
 */
internal fun Checkout.toDiscountsInput(): Optional<DiscountTermsInput> {
    return if (isDiscountCombinationsEnabled && isCheckoutOne()) {
        toDiscountTermsInputForDiscountCombinations(this)
    } else {
        toDiscountTermsInput(
            discount,
            lineItems,
            currency,
            allowAutomaticDiscounts
        )
    }
}

/**
 * Mirrors the Checkout version but resolves to the DraftCheckout overload of the combinations
 * path, which also sends the cart custom discount.
 */
internal fun DraftCheckout.toDiscountsInput(): Optional<DiscountTermsInput> {
    return if (isDiscountCombinationsEnabled && isCheckoutOne) {
        toDiscountTermsInputForDiscountCombinations(this)
    } else {
        toDiscountTermsInput(
            discount,
            lineItems,
            currency,
            allowAutomaticDiscounts
        )
    }
}

/**
 * Sends the checkout's order-level discounts together with its line item discounts,
 * for use with discount combinations.
 */
private fun toDiscountTermsInputForDiscountCombinations(
    checkout: Checkout
): Optional<DiscountTermsInput> = Optional.Present(
    DiscountTermsInput(
        lines = checkout.discounts.toDiscountsInput(checkout.currency) +
            checkout.lineItems
                .mergeAutomaticSplitLineItems()
                .toDiscountLinesInput(checkout.currency),
        acceptUnexpectedDiscounts = Optional.Present(checkout.allowAutomaticDiscounts)
    )
)

/**
 * Sends the draft's cart custom discount (unless it is a code) first, followed by its other
 * order-level discounts and its line item discounts, for use with discount combinations.
 */
private fun toDiscountTermsInputForDiscountCombinations(
    checkout: DraftCheckout
): Optional<DiscountTermsInput> {
    // When cartCustomDiscount is null or a Code, this is null. No separate line is then sent, and
    // hasCartCustomDiscount below is false, so manual order discounts stay in the list.
    val cartCustomDiscountInput = checkout.cartCustomDiscount
        ?.takeIf { it !is Code }
        ?.let {
            it.toDiscountLineInput(checkout.currency)
        }
    // Lines go in this order: cart custom discount, then the remaining order-level discounts, then
    // line item discounts. listOfNotNull turns a missing cart custom discount into nothing.
    return Optional.Present(
        DiscountTermsInput(
            lines = listOfNotNull(cartCustomDiscountInput) +
                checkout.discounts.toDiscountsInput(
                    currency = checkout.currency,
                    hasCartCustomDiscount = cartCustomDiscountInput != null
                ) +
                checkout.lineItems
                    .mergeAutomaticSplitLineItems()
                    .toDiscountLinesInput(checkout.currency),
            acceptUnexpectedDiscounts = Optional.Present(checkout.allowAutomaticDiscounts)
        )
    )
}

/**
 * Keeps the list's order and drops entries in three passes before converting each survivor to an
 * any-allocation line. Example with hasCartCustomDiscount true: an automatic discount is dropped
 * by the first pass and a PRODUCT-class Percentage by the second. A manual order FixedAmount is
 * dropped by the third. A PRODUCT-class Code passes all three and becomes the only line.
 */
private fun List<CheckoutDiscount>.toDiscountsInput(currency: Currency, hasCartCustomDiscount: Boolean = false): List<DiscountLineInput> {
    return this
        .mapNotNull { it.takeUnless { it.isAutomatic } }

        // Product-class discounts are skipped unless they are codes
        .mapNotNull {
            // A Code keeps its place even with PRODUCT class, and discounts of any other class
            // pass this check whatever their type.
            it
                .takeUnless { it.discountClass == CheckoutDiscount.DiscountClass.PRODUCT && it !is Code }
        }
        .mapNotNull {
            // A cart-level custom discount, if there is one, is already sent separately
            it
                .takeUnless { hasCartCustomDiscount && it.isManualOrderDiscount }
        }
        .map {
            it.toDiscountLineInput(currency)
        }
}

/**
 * At most one order-level line is sent, from discount when it is non-null and not automatic,
 * followed by the line item lines. Indexes are positions after mergeAutomaticSplitLineItems. An
 * item third in the merged list gets atIndex 2, whatever its place in lineItems.
 */
private fun toDiscountTermsInput(
    discount: CheckoutDiscount?,
    lineItems: List<CheckoutLineItem>,
    currency: Currency,
    allowAutomaticDiscounts: Boolean
): Optional<DiscountTermsInput> {
    return Optional.Present(
        DiscountTermsInput(
            lines = (
                discount?.takeUnless { it.isAutomatic }?.let { listOf(it.toDiscountLineInput(currency)) }
                    ?: emptyList()
                ) +
                lineItems
                .mergeAutomaticSplitLineItems()
                .flatMapIndexed { index, lineItem ->
                    lineItem.discounts.mapNotNull {
                        // Automatic line item discounts produce no line but do not shift the
                        // index, which counts line items, not discounts.
                        it.takeUnless { it.isAutomatic }?.toDiscountLineInput(currency, index)
                    }
                },
            acceptUnexpectedDiscounts = Optional.Present(allowAutomaticDiscounts)
        )
    )
}

/**
 * index is the item's position in the receiver, so callers pass the merged list. An item with two
 * non-automatic discounts yields two lines that both target its index.
 */
private fun List<CheckoutLineItem>.toDiscountLinesInput(currency: Currency): List<DiscountLineInput> {
    return flatMapIndexed { index, lineItem ->
        lineItem.discounts.mapNotNull {
            it.takeUnless { it.isAutomatic }?.toDiscountLineInput(currency, index)
        }
    }
}

/**
 * Codes are sent by their code alone; custom fixed and percentage discounts are sent as whole-cart
 * custom discounts with their value turned into a string.
 */
private fun CheckoutDiscount.toDiscountInput(currency: Currency) = when (this) {
    is Code -> DiscountInput(
        discountWithCode = Optional.Present(this.discountCode)
    )

    is FixedAmount -> DiscountInput(
        customDiscount = Optional.Present(
            CustomDiscountInput(
                title = title,
                value = DiscountValueInput(
                    fixedAmountValue = Optional.Present(
                        FixedAmountInput(
                            value = MoneyInput(
                                value.toString(),
                                currency.toCurrencyCode()
                            ),
                            appliesOnEachItem = false
                        )
                    )
                ),
                targetEntireCart = Optional.Present(true)
            )
        )
    )

    is Percentage -> DiscountInput(
        customDiscount = Optional.Present(
            CustomDiscountInput(
                title = title,
                value = DiscountValueInput(
                    percentageValue = Optional.Present(
                        PercentageInput(
                            percentage = value.toString()
                        )
                    )
                ),
                targetEntireCart = Optional.Present(true)
            )
        )
    )
}

/**
 * Every order-level line is required. Its allocation set names no target lines, only a total
 * amount constraint with any set to true.
 */
internal fun CheckoutDiscount.toDiscountLineInput(currency: Currency) = DiscountLineInput(
    discount = toDiscountInput(currency),
    required = true,
    allocationSet = DiscountAllocationSetInput(
        anyAllocation = Optional.Present(
            DiscountAnyAllocationSetInput(
                totalAmount = MoneyConstraintInput(
                    any = Optional.Present(true)
                )
            )
        )
    )
)

/**
 * The allocation names one merchandise line by index and caps it at this discount's amount. Line
 * item custom discounts do not target the entire cart, unlike order-level custom discounts.
 */
internal fun CheckoutLineItemDiscount.toDiscountLineInput(currency: Currency, index: Int): DiscountLineInput {
    // For both kinds the allocation cap comes from amount. For a Percentage, the discount value is
    // the percentage while the allocation still uses amount.
    val discountInput = toDiscountInput(currency)
    // The allocation list holds exactly one entry, so each line names only that one merchandise
    // line.
    return DiscountLineInput(
        discount = discountInput,
        required = true,
        allocationSet = DiscountAllocationSetInput(
            allocated = Optional.Present(
                DiscountAllocatedAllocationSetInput(
                    allocations = listOf(
                        DiscountAllocationInput(
                            target = DiscountAllocationTargetInput(
                                merchandiseLineTarget = Optional.Present(
                                    MerchandiseLineTargetInput(
                                        atIndex = Optional.Present(index)
                                    )
                                )
                            ),
                            amount = amount.toMoneyConstraintInput()
                        )
                    )
                )
            )
        )
    )
}

/**
 * Wraps either kind in customDiscount. For FixedAmount the value string is amount.amount, the same
 * figure used for the allocation cap, paired with the passed currency's code rather than one taken
 * from amount. For Percentage the value string is value.toString().
 */
private fun CheckoutLineItemDiscount.toDiscountInput(currency: Currency) = DiscountInput(
    customDiscount = Optional.Present(
        when (this) {
            is CheckoutLineItemDiscount.FixedAmount -> CustomDiscountInput(
                title = title,
                value = DiscountValueInput(
                    fixedAmountValue = Optional.Present(
                        FixedAmountInput(
                            value = MoneyInput(
                                amount = amount.amount.toString(),
                                currencyCode = currency.toCurrencyCode()
                            ),
                            appliesOnEachItem = false
                        )
                    )
                ),
                targetEntireCart = Optional.Present(false)
            )

            is CheckoutLineItemDiscount.Percentage -> CustomDiscountInput(
                title = title,
                value = DiscountValueInput(
                    percentageValue = Optional.Present(
                        PercentageInput(
                            percentage = value.toString()
                        )
                    )
                ),
                targetEntireCart = Optional.Present(false)
            )
        }
    )
)

/**
 * Present only when reductionCode is non-null. A null code becomes Absent, so no reduction is
 * sent.
 */
internal fun DraftCheckout.toReductionInput(): Optional<ReductionInput> {
    return reductionCode?.let { Optional.Present(ReductionInput(it)) } ?: Optional.Absent
}

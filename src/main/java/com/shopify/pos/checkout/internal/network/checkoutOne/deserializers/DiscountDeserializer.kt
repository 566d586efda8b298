/*
 * Converts discount data from a negotiated checkout GraphQL response into CheckoutDiscount domain
 * objects. A DiscountTerms is reduced to its first cart-level line, and that line's discount
 * fragment is matched against custom, code and automatic variants carrying either a fixed or a
 * percentage value. The line's allocations are summed into the applied amount. The discount class
 * comes from the presentation level, and DiscountTermsV2 lines decide between shipping and order
 * for code and automatic discounts. getCartDiscount then chooses between a code discount and
 * another discount, and it rebuilds the code as an unselected, zero-amount entry when negotiation
 * errors exist.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.deserializers

import com.garvatro.DraftCheckoutNegotiateSessionQuery
import com.garvatro.fragment.Discount
import com.garvatro.fragment.DiscountTerms
import com.garvatro.fragment.DiscountTermsV2
import com.garvatro.fragment.Value1
import com.garvatro.type.DiscountPresentationLevel
import com.shopify.pos.checkout.domain.CheckoutDiscount
import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.plus
import com.shopify.pos.kmmshared.models.toBigDecimal

import java.math.BigDecimal

/**
 * Folds the allocations into one sum starting from ZERO, so an empty list yields ZERO. A null
 * allocation, or one whose amount is not the money-value-constraint variant, adds zero. For
 * example, allocations of 2.50, null and 1.00 total 3.50.
 */
internal fun List<DiscountTerms.Allocation?>.totalDiscountAmount(): BigDecimal =
    fold(ZERO) { total, allocation ->
        total + (allocation?.amount
            ?.asMoneyValueConstraint?.value?.amount
            ?.toBigDecimal() ?: ZERO)
    }

// Checks if line discounts matches a cart-level discount
internal fun DiscountTerms.Line.isCartLevelDiscount() =
    // We cannot determine if a discount `PresentationLevel` value is CART when the GraphQl `discountClasses` is empty.
    // As a workaround we make the assumption if a discount is `CODE`, it is a `CART` type.
    discount.fragments.discount.isCartLevelDiscount()

/**
 * Only the first non-null line that passes isCartLevelDiscount is converted, and any later
 * cart-level lines are ignored. The result is null when no line qualifies or when the chosen line
 * matches no conversion branch. requestedDiscount only reaches the isSelected flag of code
 * discounts.
 */
internal fun DiscountTerms.toCheckoutDiscount(
    currency: Currency,
    requestedDiscount: Boolean = true,
    discountTermsLineV2s: List<DiscountTermsV2.Line>? = emptyList(),
): CheckoutDiscount? {
    return this.lines.filterNotNull().firstOrNull { line -> line.isCartLevelDiscount() }?.toCheckoutDiscount(currency, requestedDiscount, discountTermsLineV2s)
}

/**
 * Custom and automatic discounts must have presentation level CART to count. Any code discount
 * counts regardless of its presentation level.
 */
internal fun Discount.isCartLevelDiscount(): Boolean {
    return asCustomDiscount?.presentationLevel == DiscountPresentationLevel.CART ||
        asAutomaticDiscount?.presentationLevel == DiscountPresentationLevel.CART ||
        asCodeDiscount != null
}

/**
 * The branches are tried in order: custom, then code, then automatic, with fixed before percentage
 * in each. The first branch whose variant and value are both present wins, and a discount with
 * neither value kind yields null. Every branch computes the amount the same way, and it becomes
 * ZERO when the allocations are not the allocated-set variant.
 */
internal fun DiscountTerms.Line.toCheckoutDiscount(
    currency: Currency,
    requestedDiscount: Boolean,
    discountTermsLineV2s: List<DiscountTermsV2.Line>? = emptyList(),
): CheckoutDiscount? {
    val discount = this.discount.fragments.discount
    return when {
        // The value is read through customDiscountToValue. It falls back to ZERO when the fixed
        // amount is not a money-value constraint, even though this branch was entered.
        discount.asCustomDiscount != null && discount.customDiscountToFixedValue() != null -> {
            CheckoutDiscount.FixedAmount(
                title = discount.asCustomDiscount.title,
                value = discount.customDiscountToValue()?.amount?.toBigDecimal() ?: ZERO,
                amount = Money(amount = this.allocations.asDiscountAllocatedAllocationSet?.allocations?.totalDiscountAmount() ?: ZERO, currency),
                discountClass = discount.asCustomDiscount.discountCustomToDiscountClass(),
                type = CheckoutDiscount.DiscountType.FIXED,
                applicationType = CheckoutDiscount.ApplicationType.MANUAL
            )
        }
        discount.asCustomDiscount != null && discount.customDiscountToPercentageValue() != null -> {
            CheckoutDiscount.Percentage(
                title = discount.asCustomDiscount.title,
                value = discount.customDiscountToPercentageValue()?.percentage?.toBigDecimal() ?: ZERO,
                amount = Money(amount = this.allocations.asDiscountAllocatedAllocationSet?.allocations?.totalDiscountAmount() ?: ZERO, currency),
                discountClass = discount.asCustomDiscount.discountCustomToDiscountClass(),
                type = CheckoutDiscount.DiscountType.PERCENTAGE,
                applicationType = CheckoutDiscount.ApplicationType.MANUAL
            )
        }
        // Code discounts take isSelected from requestedDiscount and start with an empty
        // nonApplicableReason, which getCartDiscount may later replace with an error message.
        discount.asCodeDiscount != null && discount.codeDiscountToFixedValue() != null -> {
            CheckoutDiscount.Code(
                discountCode = discount.asCodeDiscount.code,
                discountClass = discount.asCodeDiscount.discountCodeToDiscountClass(discountTermsLineV2s),
                type = CheckoutDiscount.DiscountType.FIXED,
                value = discount.codeDiscountToFixedValue()?.fixedAmount?.asMoneyValueConstraint?.value?.amount?.toBigDecimal() ?: ZERO,
                title = discount.asCodeDiscount.title,
                amount = Money(amount = this.allocations.asDiscountAllocatedAllocationSet?.allocations?.totalDiscountAmount() ?: ZERO, currency),
                applicationType = CheckoutDiscount.ApplicationType.DISCOUNT_CODE,
                isSelected = requestedDiscount,
                nonApplicableReason = "",
            )
        }
        discount.asCodeDiscount != null && discount.codeDiscountToPercentageValue() != null -> {
            CheckoutDiscount.Code(
                discountCode = discount.asCodeDiscount.code,
                discountClass = discount.asCodeDiscount.discountCodeToDiscountClass(discountTermsLineV2s),
                type = CheckoutDiscount.DiscountType.PERCENTAGE,
                value = discount.codeDiscountToPercentageValue()?.percentage?.toBigDecimal() ?: ZERO,
                title = discount.asCodeDiscount.title,
                amount = Money(amount = this.allocations.asDiscountAllocatedAllocationSet?.allocations?.totalDiscountAmount() ?: ZERO, currency),
                applicationType = CheckoutDiscount.ApplicationType.DISCOUNT_CODE,
                isSelected = requestedDiscount,
                nonApplicableReason = "",
            )
        }
        // Only the automatic branches set isAutomatic to true, and only they use the AUTOMATIC
        // application type.
        discount.asAutomaticDiscount != null && discount.automaticToFixedAmountValue() != null -> {
            CheckoutDiscount.FixedAmount(
                title = discount.asAutomaticDiscount.title,
                value = discount.automaticToFixedAmountValue()?.fixedAmount?.asMoneyValueConstraint?.value?.amount?.toBigDecimal() ?: ZERO,
                isAutomatic = true,
                amount = Money(amount = this.allocations.asDiscountAllocatedAllocationSet?.allocations?.totalDiscountAmount() ?: ZERO, currency),
                discountClass = discount.asAutomaticDiscount.discountAutomaticToDiscountClass(discountTermsLineV2s),
                type = CheckoutDiscount.DiscountType.FIXED,
                applicationType = CheckoutDiscount.ApplicationType.AUTOMATIC
            )
        }
        discount.asAutomaticDiscount != null && discount.automaticToPercentageValue() != null -> {
            CheckoutDiscount.Percentage(
                title = discount.asAutomaticDiscount.title,
                value = discount.automaticToPercentageValue()?.percentage?.toBigDecimal() ?: ZERO,
                isAutomatic = true,
                amount = Money(amount = this.allocations.asDiscountAllocatedAllocationSet?.allocations?.totalDiscountAmount() ?: ZERO, currency),
                discountClass = discount.asAutomaticDiscount.discountAutomaticToDiscountClass(discountTermsLineV2s),
                type = CheckoutDiscount.DiscountType.PERCENTAGE,
                applicationType = CheckoutDiscount.ApplicationType.AUTOMATIC
            )
        }
        else -> null
    }
}

// Extract DiscountClass from PresentationLevel
internal fun Discount.AsAutomaticDiscount.discountAutomaticToDiscountClass(discountTermsLineV2s: List<DiscountTermsV2.Line>?): CheckoutDiscount.DiscountClass =
    when (this.presentationLevel) {
        // A CART automatic discount is SHIPPING when any V2 line holds an automatic discount with
        // the same title, and ORDER otherwise. A null or empty V2 list always gives ORDER. Because
        // the match is by title, two automatic discounts with equal titles cannot be told apart.
        DiscountPresentationLevel.CART -> {
            if (discountTermsLineV2s?.firstOrNull { it.discount.fragments.discount.asAutomaticDiscount?.title == this.title } != null) CheckoutDiscount.DiscountClass.SHIPPING else CheckoutDiscount.DiscountClass.ORDER
        }
        DiscountPresentationLevel.LINE -> {
            CheckoutDiscount.DiscountClass.PRODUCT
        }
        else -> CheckoutDiscount.DiscountClass.UNKNOWN
    }

internal fun Discount.AsCodeDiscount.discountCodeToDiscountClass(discountTermsLineV2s: List<DiscountTermsV2.Line>?): CheckoutDiscount.DiscountClass =
    when (this.presentationLevel) {
        DiscountPresentationLevel.CART -> {
            // Same rule as for automatic discounts, but matched on the code string. A null or
            // empty V2 list always gives ORDER.
            if (discountTermsLineV2s?.firstOrNull { it.discount.fragments.discount.asCodeDiscount?.code == this.code } != null) CheckoutDiscount.DiscountClass.SHIPPING else CheckoutDiscount.DiscountClass.ORDER
        }
        DiscountPresentationLevel.LINE -> {
            CheckoutDiscount.DiscountClass.PRODUCT
        }
        else -> CheckoutDiscount.DiscountClass.UNKNOWN
    }

/**
 * Custom discounts get no V2 lookup, so CART always maps to ORDER and never to SHIPPING.
 */
private fun Discount.AsCustomDiscount.discountCustomToDiscountClass(): CheckoutDiscount.DiscountClass =
    when (this.presentationLevel) {
        DiscountPresentationLevel.CART -> {
            CheckoutDiscount.DiscountClass.ORDER
        }
        DiscountPresentationLevel.LINE -> {
            CheckoutDiscount.DiscountClass.PRODUCT
        }
        else -> CheckoutDiscount.DiscountClass.UNKNOWN
    }

/**
 * These accessors return null when the discount is not the named variant or when its value is the
 * other kind. That null check is what selects a branch in toCheckoutDiscount.
 */
internal fun Discount.customDiscountToFixedValue() = this.asCustomDiscount?.value?.fragments?.value?.asFixedAmountValue
internal fun Discount.customDiscountToPercentageValue() = this.asCustomDiscount?.value?.fragments?.value?.asPercentageValue

internal fun Discount.codeDiscountToFixedValue() = this.asCodeDiscount?.value?.fragments?.value?.asFixedAmountValue
internal fun Discount.codeDiscountToPercentageValue() = this.asCodeDiscount?.value?.fragments?.value?.asPercentageValue

internal fun Discount.automaticToFixedAmountValue() = this.asAutomaticDiscount?.value?.fragments?.value?.asFixedAmountValue
internal fun Discount.automaticToPercentageValue() = this.asAutomaticDiscount?.value?.fragments?.value?.asPercentageValue

/**
 * Unwraps the money value of a custom fixed-amount discount. It returns null for percentage values
 * and for fixed amounts that are not money-value constraints.
 */
internal fun Discount.customDiscountToValue(): Value1.Value? {
    return this.asCustomDiscount?.value?.fragments?.value?.asFixedAmountValue?.fixedAmount?.asMoneyValueConstraint?.value
}

/**
 * The receiver may be null. Only a Code receiver is inspected, and for any other receiver,
 * including null, otherDiscount is returned unchanged.
 */
internal fun CheckoutDiscount?.getCartDiscount(otherDiscount: CheckoutDiscount?, nonApplicableDiscountErrors: List<DraftCheckoutNegotiateSessionQuery.Error> = emptyList()): CheckoutDiscount? {
    val discountCode = (this as? CheckoutDiscount.Code)?.let {
        // Only the first error's localized message is used, and the existing reason is kept when
        // that message is null.
        if (nonApplicableDiscountErrors.isNotEmpty()) {
            // Get the first error returned in the list of discount errors, else use the one in CheckoutDiscount
            val nonApplicableReason = nonApplicableDiscountErrors.first().fragments.negotiationError.localizedMessage
                ?: it.nonApplicableReason

            // The rebuilt code keeps the code and value but forces type FIXED, a zero amount in
            // the original currency, isSelected false, and UNKNOWN application type and class. For
            // example, a code with an empty title and an amount of 5.00 becomes titled with its
            // code at 0.00.
            CheckoutDiscount.Code(
                discountCode = it.discountCode,
                type = CheckoutDiscount.DiscountType.FIXED,
                value = it.value,
                amount = Money.toMoney(ZERO, it.amount.currency),
                nonApplicableReason = nonApplicableReason,
                title = it.title.ifEmpty { it.discountCode },
                isSelected = false,
                applicationType = CheckoutDiscount.ApplicationType.UNKNOWN,
                discountClass = CheckoutDiscount.DiscountClass.UNKNOWN
            )
        } else {
            // With no errors, the Code receiver is dropped in favour of otherDiscount, which may
            // itself be null.
            otherDiscount
        }
    }
    // discountCode is null both for a non-Code receiver and for the no-error path with a null
    // otherDiscount, so both cases fall back to otherDiscount.
    return discountCode ?: otherDiscount
}

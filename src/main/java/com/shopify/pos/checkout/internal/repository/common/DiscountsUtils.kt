package com.shopify.pos.checkout.internal.repository.common

import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.error.DataValidationError
import com.shopify.pos.checkout.domain.hasLineItemAutomaticDiscounts

/**
 * False when the error is not a data validation error or has no errors list.
 */
internal fun CheckoutException.discountAlreadyAppliedDataValidationError(): Boolean {
    return (error as? CheckoutError.DataValidation)
        ?.errors
        ?.any { it is DataValidationError.DiscountAlreadyApplied } ?: false
}

internal fun CheckoutException.discountHigherValueDiscountAppliedValidationError(): Boolean {
    return (error as? CheckoutError.DataValidation)
        ?.errors
        ?.any { it is DataValidationError.DiscountHigherValueDiscountApplied } ?: false
}

/**
 * True only when both checkouts have a discount and they differ; a missing discount on either side
 * never counts as a change.
 */
internal fun hasDiscountChanged(checkout: DraftCheckout?, localCheckout: DraftCheckout): Boolean {
    return checkout?.discount != null && localCheckout.discount != null && localCheckout.discount != checkout.discount
}

/**
 * Removes non-automatic discounts from local line items that match split items of the remote checkout.
 * If discount combinations are disabled and the remote checkout has line item automatic discounts,
 * a non-automatic order level discount of the local checkout is removed as well.
 * Returns the sanitized checkout and whether it was changed.
 */
internal fun sanitizeCheckoutForAutomaticDiscounts(
    localCheckout: DraftCheckout,
    remoteCheckout: DraftCheckout,
): Pair<DraftCheckout, Boolean> {
    // Split items come only from the remote checkout; local line items are matched against them.
    val splitItems = remoteCheckout.lineItems.filter { it.isSplitItem }
    var checkoutChanged = false
    val sanitizedLineItems = localCheckout.lineItems.map {
        var sanitizedLineItem = it
        // Only items carrying at least one non-automatic discount and matching a split item are
        // rewritten, so checkoutChanged stays false when nothing is dropped.
        if (sanitizedLineItem.discounts.any { !it.isAutomatic } && splitItems.any { checkoutLineItem -> it.isMatchingSplitItem(checkoutLineItem) }) {
            // Keep only automatic discounts on line items matching a remote split item.
            sanitizedLineItem = sanitizedLineItem.copy(discounts = sanitizedLineItem.discounts.filter { it.isAutomatic })
            checkoutChanged = true
        }
        sanitizedLineItem
    }
    var sanitizedCheckout = localCheckout.copy(lineItems = sanitizedLineItems)
    // If combinations are not enabled, a non-automatic order level discount is removed
    // when the remote checkout has line item automatic discounts.
    if (!localCheckout.isDiscountCombinationsEnabled && localCheckout.discount != null && !localCheckout.discount.isAutomatic) {
        if (remoteCheckout.hasLineItemAutomaticDiscounts) {
            checkoutChanged = true
            sanitizedCheckout = sanitizedCheckout.copy(discount = null)
        }
    }
    // Returns the sanitized checkout paired with whether any line item or the order discount was
    // removed.
    return sanitizedCheckout to checkoutChanged
}

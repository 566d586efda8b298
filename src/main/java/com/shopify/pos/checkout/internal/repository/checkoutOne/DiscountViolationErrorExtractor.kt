/*
 * Splits the negotiation errors of a draft checkout session query into non-discount errors and
 * discount-violation errors, going by each error's negotiation code. It first partitions on
 * membership in the private code set below, then removes payment-amount errors from the first list
 * only.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.garvatro.DraftCheckoutNegotiateSessionQuery
import com.garvatro.type.NegotiationErrorCode

internal fun List<DraftCheckoutNegotiateSessionQuery.Error>.extractCombinedDiscountsViolationErrors(): Pair<List<DraftCheckoutNegotiateSessionQuery.Error>, List<DraftCheckoutNegotiateSessionQuery.Error>> {
    // partition keeps input order and puts codes outside the set first; for example,
    // [CUSTOMER_NOT_ELIGIBLE, PAYMENTS_UNACCEPTABLE_PAYMENT_AMOUNT, other] yields ([other],
    // [CUSTOMER_NOT_ELIGIBLE]), and an empty receiver yields two empty lists.
    return this.partition { error ->
        error.fragments.negotiationError.code !in discountViolationErrorCodes
    }.let { (errors, discountErrors) ->
        // Unacceptable payment amount errors are dropped from the non-discount errors.
        errors.filter { error ->
            error.fragments.negotiationError.code != NegotiationErrorCode.PAYMENTS_UNACCEPTABLE_PAYMENT_AMOUNT
        } to discountErrors
    }
}

/**
 * Only codes in this set land in the second list.
 */
private val discountViolationErrorCodes = setOf(
    NegotiationErrorCode.DISCOUNTS_ADDITIONAL_REQUESTED_DISCOUNT_CODE_DISCARDED,
    NegotiationErrorCode.DISCOUNTS_CUSTOMER_NOT_ELIGIBLE,
    NegotiationErrorCode.DISCOUNTS_QUANTITY_NOT_IN_RANGE,
    NegotiationErrorCode.DISCOUNTS_PURCHASE_NOT_IN_RANGE,
    NegotiationErrorCode.DISCOUNTS_NO_ENTITLED_LINE_ITEMS,
    NegotiationErrorCode.DISCOUNTS_NO_ENTITLED_SHIPPING_LINES,
    NegotiationErrorCode.DISCOUNTS_HIGHER_VALUE_DISCOUNT_APPLIED,
    NegotiationErrorCode.DISCOUNTS_CURRENTLY_INACTIVE,
    NegotiationErrorCode.REDUCTION_INVALID_CODE,
    NegotiationErrorCode.REDUCTION_INVALID_DISCOUNT_CODE,
    NegotiationErrorCode.DISCOUNTS_DISCOUNT_CODE_APPLICATION_FAILED
)

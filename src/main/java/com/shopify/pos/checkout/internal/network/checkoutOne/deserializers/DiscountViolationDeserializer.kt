/*
 * Turns negotiation errors into DiscountViolations: the code's raw value becomes the
 * non-applicable code, and a missing localized message becomes an empty reason.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.deserializers

import com.garvatro.fragment.NegotiationError
import com.shopify.pos.checkout.domain.DiscountViolation

fun NegotiationError.toDiscountViolation(): DiscountViolation {
    return DiscountViolation(
        "", nonApplicableCode = this.code.rawValue, nonApplicableReason = this.localizedMessage ?: ""
    )
}

fun List<NegotiationError>.toDiscountViolations(): List<DiscountViolation> {
    return map {
        it.toDiscountViolation()
    }
}

/*
 * Maps a submit-for-completion violation to the shared negotiation-error fragment.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.garvatro.SubmitForCompletionQueryMutation
import com.garvatro.fragment.NegotiationError
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException

private object ViolationNegotiationError: (SubmitForCompletionQueryMutation.Error) -> NegotiationError {
    override fun invoke(violation: SubmitForCompletionQueryMutation.Error): NegotiationError {
        // The variants are tried in order: accept-new-term, then confirm-change, then
        // unprocessable-term, and the first non-null fragment wins. Any other violation throws
        // CheckoutException with an Unknown error holding the violation's string form.
        return (violation.asAcceptNewTermViolation?.fragments?.negotiationError
            ?: violation.asConfirmChangeViolation?.fragments?.negotiationError
            ?: violation.asUnprocessableTermViolation?.fragments?.negotiationError)
            ?: throw CheckoutException(
                CheckoutError.Unknown("$violation")
            )
    }
}

/*
 * Pulls the negotiation-error fragment out of a negotiate-session error, so callers work with the
 * fragment type rather than the query-specific error.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.garvatro.CheckoutNegotiateSessionQuery
import com.garvatro.fragment.NegotiationError

private object NegotiateErrorFragment: (CheckoutNegotiateSessionQuery.Error) -> NegotiationError {
    override fun invoke(it: CheckoutNegotiateSessionQuery.Error): NegotiationError {
        return it.fragments.negotiationError
    }
}

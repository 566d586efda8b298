/*
 * Stop condition for the negotiation-session poll: true once both delivery and payment terms are
 * reported not pending, or once attempts pass 5.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.garvatro.CheckoutNegotiateSessionQuery
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse
import com.shopify.pos.checkout.internal.network.checkoutOne.deliveryTermsPending
import com.shopify.pos.checkout.internal.network.checkoutOne.paymentTermsPending

private object IsNegotiationPending : (ApiResponse<CheckoutNegotiateSessionQuery.Data>, Int) -> Boolean {
    override fun invoke(response: ApiResponse<CheckoutNegotiateSessionQuery.Data>, attempt: Int): Boolean {
        // The check is strictly greater than 5, so attempt 5 still checks terms, unlike the >= 5
        // caps in IsSubmitDone and IsCompleteDone.
        if (attempt > 5) {
            return true
        } else {
            val deliveryTermsReady = response.body?.deliveryTermsPending == false
            // A null pending flag counts as not ready.
            return deliveryTermsReady && response.body.paymentTermsPending == false
        }
    }
}

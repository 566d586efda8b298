package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.garvatro.CheckoutNegotiateSessionQuery
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse
import com.shopify.pos.checkout.internal.network.checkoutOne.getDeliveryTermsPending
import com.shopify.pos.checkout.internal.network.checkoutOne.getPaymentTermsPending

private object IsNegotiationPending : (ApiResponse<CheckoutNegotiateSessionQuery.Data>, attempt: Int) -> Boolean {
    override fun invoke(response: ApiResponse<CheckoutNegotiateSessionQuery.Data>, attempt: Int): Boolean {
        // Attempts above five stop polling, so up to six attempts are evaluated.
        if (attempt > 5) {
            return true
        } else {
            val deliveryTermsReady = response.body?.getDeliveryTermsPending() == false
            // True only when both delivery and payment terms report false; a null body gives
            // false.
            return deliveryTermsReady && response.body.getPaymentTermsPending() == false
        }
    }
}

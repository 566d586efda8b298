/*
 * Supplies a fixed delay of 2000 between automatic-capture completion polls, ignoring the
 * response, which may be null.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.beldebex.CompleteAutomaticCapturePaymentMutation
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse

private object CompletePollDelay: (ApiResponse<CompleteAutomaticCapturePaymentMutation.Data>?) -> Long {
    override fun invoke(response: ApiResponse<CompleteAutomaticCapturePaymentMutation.Data>?): Long {
        return 2000L
    }
}

/*
 * Supplies a constant delay of 1000 between submit-for-completion polls, ignoring the response,
 * including null.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.garvatro.SubmitForCompletionQueryMutation
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse

private object SubmitPollDelay: (ApiResponse<SubmitForCompletionQueryMutation.Data>?) -> Long {
    override fun invoke(response: ApiResponse<SubmitForCompletionQueryMutation.Data>?): Long {
        return 1000L
    }
}

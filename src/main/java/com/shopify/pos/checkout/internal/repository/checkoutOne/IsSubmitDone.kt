/*
 * Stop condition for the submit-for-completion poll: true once the result is a success,
 * already-accepted or submitted-for-completion variant, or at attempt 5.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.garvatro.SubmitForCompletionQueryMutation
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse

private object IsSubmitDone: (ApiResponse<SubmitForCompletionQueryMutation.Data>, Int) -> Boolean {
    override fun invoke(response: ApiResponse<SubmitForCompletionQueryMutation.Data>, attempt: Int): Boolean =
        when {
            attempt >= 5 ->
                true
            else -> response.body?.submitForCompletion?.let {
                // Any other result variant, or a missing body, gives false and keeps polling until
                // the cap.
                it.asSubmitSuccess != null ||
                        it.asSubmitAlreadyAccepted != null ||
                        it.asSubmittedForCompletion != null
            } ?: false
        }
}

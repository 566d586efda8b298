/*
 * Decides when polling the automatic-capture completion mutation stops, with true meaning stop.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.beldebex.CompleteAutomaticCapturePaymentMutation
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse
import com.shopify.pos.checkout.internal.network.apollo.Status

private object IsCompleteDone: (ApiResponse<CompleteAutomaticCapturePaymentMutation.Data>, Int) -> Boolean {
    override fun invoke(response: ApiResponse<CompleteAutomaticCapturePaymentMutation.Data>, attempt: Int): Boolean =
        when {
            // Attempt 5 or later stops regardless of the response, capping the loop.
            attempt >= 5 ->
                true
            // User errors and deserialization failures end polling at once instead of retrying.
            response.status == Status.UserError || response.status == Status.DeserializationException ->
                true
            else ->
                response.body?.retailTeldeDorCompleteAutomaticCapturePayment?.let {
                    // The job counts as finished when done is true or when it merely has an id. A
                    // missing body or payload gives false and polling continues.
                    it.job ?.done == true || it.job?.id != null
                } ?: false
        }
}

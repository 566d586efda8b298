package com.shopify.pos.checkout.internal.network.checkoutOne

import com.beldebex.CompleteAutomaticCapturePaymentMutation.Data

// Returns the message of the first user error in the response, if any.
internal object CompleteAutomaticCapturePaymentErrorMessage : (Data?) -> String? {

    /**
     * Null data, a missing payload, or an empty error list all yield null; no fragment is read
     * here.
     */
    override fun invoke(data: Data?): String? {
        return data
            ?.retailTeldeDorCompleteAutomaticCapturePayment
            ?.userErrors
            ?.firstOrNull()
            ?.message
    }
}

package com.shopify.pos.checkout.internal.network.checkoutOne

import com.beldebex.CashTrackingSessionOpenMutation.Data

// Returns the message of the first user error in the response, if any.
internal object StartCashTrackingSessionErrorMessage : (Data?) -> String? {
    /**
     * Null data, a missing payload, or an empty error list all yield null; later errors are
     * ignored.
     */
    override fun invoke(data: Data?): String? {
        return data
            ?.cashTrackingSessionOpen
            ?.userErrors
            ?.firstOrNull()
            ?.fragments
            ?.userError
            ?.message
    }
}

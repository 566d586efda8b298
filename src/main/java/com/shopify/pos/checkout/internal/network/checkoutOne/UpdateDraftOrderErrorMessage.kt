package com.shopify.pos.checkout.internal.network.checkoutOne

import com.beldebex.DraftOrderUpdateMutation.Data

// Returns the message of the first user error in the response, if any.
internal object UpdateDraftOrderErrorMessage : (Data?) -> String? {

    /**
     * Null data, a missing payload, or an empty error list all yield null.
     */
    override fun invoke(data: Data?): String? {
        return data
            ?.draftOrderUpdate
            ?.userErrors
            ?.firstOrNull()
            ?.fragments
            ?.userError
            ?.message
    }
}

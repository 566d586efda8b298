package com.shopify.pos.checkout.internal.network.checkoutOne

import com.beldebex.DraftOrderDeleteMutation.Data

// Returns the message of the first user error in the response, if any.
internal object DeleteDraftOrderErrorMessage : (Data?) -> String? {
    /**
     * Null data, a missing payload, or an empty error list all yield null.
     */
    override fun invoke(data: Data?): String? {
        return data
            ?.draftOrderDelete
            ?.userErrors
            ?.firstOrNull()
            ?.fragments
            ?.userError
            ?.message
    }
}

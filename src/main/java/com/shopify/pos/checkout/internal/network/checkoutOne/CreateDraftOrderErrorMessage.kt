package com.shopify.pos.checkout.internal.network.checkoutOne

import com.beldebex.DraftOrderCreateMutation.Data

// Returns the message of the first user error in the response, if any.
internal object CreateDraftOrderErrorMessage : (Data?) -> String? {
    /**
     * Reads the retailDraftOrderUserError fragment; null when there is no first error.
     */
    override fun invoke(data: Data?): String? {
        return data
            ?.retailDraftOrderCreate
            ?.userErrors
            ?.firstOrNull()
            ?.fragments
            ?.retailDraftOrderUserError
            ?.message
    }
}

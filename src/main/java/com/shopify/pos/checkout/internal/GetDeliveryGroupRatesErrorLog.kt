package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.domain.error.CheckoutError
import java.util.HashMap

/**
 * Error log for failure when fetching rates for a specific delivery group
 */
internal fun getDeliveryGroupRatesErrorLog(deliveryGroupId: String, error: CheckoutError): (HashMap<String, String>?) -> Unit {
    // The error is captured when the logger is created, and the context map is only supplied when
    // the logger is invoked.
    return {
        Logger.error(
            "DraftCheckoutFlowImpl",
            "Failed to fetch shipping rates for id - $deliveryGroupId",
            error,
            it,
        )
    }
}

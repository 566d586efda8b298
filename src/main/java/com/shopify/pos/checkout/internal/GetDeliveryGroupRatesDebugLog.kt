package com.shopify.pos.checkout.internal

import java.util.HashMap

/**
 * Debug log for the start of fetching shipping rates of a delivery group
 */
internal fun getDeliveryGroupRatesDebugLog(deliveryGroupId: String): (HashMap<String, String>?) -> Unit {
    // The returned lambda is given to withLoggingContext, which supplies the context map, and the
    // map may be null.
    return {
        Logger.debug(
            "DraftCheckoutFlowImpl",
            "Getting delivery group shipping rates for id - $deliveryGroupId",
            it,
        )
    }
}

package com.shopify.pos.checkout.internal

import java.util.HashMap

/**
 * Info log for successfully fetched shipping rates of a delivery group
 */
internal fun getDeliveryGroupRatesSuccessLog(deliveryGroupId: String): (HashMap<String, String>?) -> Unit {
    // Returns a logger that takes the context map, so the delivery group id is captured before the
    // fetch result is known.
    return {
        Logger.info(
            "DraftCheckoutFlowImpl",
            "Successfully fetched shipping rates for id - $deliveryGroupId",
            it,
        )
    }
}

package com.shopify.pos.checkout.internal

import java.util.HashMap

/**
 * Log statement for when shipping rates have been successfully fetched
 */
internal val SuccessfulShippingRatesLog: (HashMap<String, String>?) -> Unit = {
    Logger.info(
        "DraftCheckoutFlowImpl",
        "Successfully fetched shipping rates.",
        it,
    )
}

package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.domain.error.CheckoutError
import java.util.HashMap

/**
 * Error log statement for failure to fetch shipping rates
 */
internal fun FailedShippingRatesLog(error: CheckoutError): (HashMap<String, String>?) -> Unit {
    // Takes the CheckoutError up front and returns a logger that accepts a context map, which may
    // be null.
    return {
        Logger.error(
            "DraftCheckoutFlowImpl",
            "Failed to fetch shipping rates.",
            error,
            it,
        )
    }
}

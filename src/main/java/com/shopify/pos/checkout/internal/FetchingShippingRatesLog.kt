package com.shopify.pos.checkout.internal

import java.util.HashMap

/**
 * Info log that fetching of shipping rates has begun
 */
internal val FetchingShippingRatesLog: (HashMap<String, String>?) -> Unit = {
    Logger.info(
        "DraftCheckoutFlowImpl",
        "Fetching shipping rates.",
        it,
    )
}

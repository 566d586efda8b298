package com.shopify.cardreader

/**
 * Both flags travel together; auto-capture only matters when shouldProceed is true.
 */
internal data class ProcessPaymentListenerResponse(
    val shouldProceed: Boolean,
    val isAutoCapture: Boolean
)

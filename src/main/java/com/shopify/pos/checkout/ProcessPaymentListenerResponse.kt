package com.shopify.pos.checkout

/**
 * Returned by a payment listener; shouldProceed decides whether checkout continues, isAutoCapture
 * selects auto-capture.
 */
data class ProcessPaymentListenerResponse(
    /**
     * Whether the flow should proceed with the checkout flow.
     */
    val shouldProceed: Boolean,
    /**
     * If set true, the payment flow will be set to auto-capture.
     */
    val isAutoCapture: Boolean
)

/*
 * Pairs a proceed flag with an auto-capture flag as one immutable value.
 */
package com.shopify.cardreader

data class ProcessPaymentListenerResponse(
    val shouldProceed: Boolean,
    val isAutoCapture: Boolean
)

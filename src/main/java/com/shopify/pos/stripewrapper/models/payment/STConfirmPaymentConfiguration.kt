package com.shopify.pos.stripewrapper.models.payment

/**
 * Offline defaults to false, so callers confirm online unless stated.
 */
data class STConfirmPaymentConfiguration(
    val paymentIntent: STPaymentIntent,

    /*
     * @isOffline: Set to `true` to confirm the payment in offline mode.
     */
    val isOffline: Boolean = false
)

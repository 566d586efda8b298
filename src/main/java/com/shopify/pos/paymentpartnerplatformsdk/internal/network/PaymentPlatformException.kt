package com.shopify.pos.paymentpartnerplatformsdk.internal.network

/**
 * Thrown by the partner platform's network layer; the module turns it into a promise rejection.
 */
class PaymentPlatformException(
    val error: PaymentPlatformError,
    cause: Throwable? = null,
) : Exception(error.message, cause)

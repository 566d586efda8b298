package com.shopify.pos.checkout.reactnative

/**
 * Exception thrown when the checkout flow is invalid
 */
class InvalidFlowException(
    message: String? = null,
    cause: Exception? = null
): IllegalStateException(message, cause)

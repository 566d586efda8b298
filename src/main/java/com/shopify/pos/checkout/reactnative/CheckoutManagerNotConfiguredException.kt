package com.shopify.pos.checkout.reactnative

/**
 * The CheckoutManager has not been configured yet
 */
class CheckoutManagerNotConfiguredException(message: String? = null, cause: Exception? = null) :
    IllegalStateException(message, cause)

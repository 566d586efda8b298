/*
 * Wraps a CheckoutError in an unchecked exception whose message prefers the error's displayMessage
 * over its toString.
 */
package com.shopify.pos.checkout.domain.error

class CheckoutException(
    val error: CheckoutError,
    cause: Throwable? = null,
) : RuntimeException(error.toString(), cause) {
    override val message: String?
        get() = error.displayMessage ?: super.message
}

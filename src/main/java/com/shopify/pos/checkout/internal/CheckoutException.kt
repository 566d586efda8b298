/*
 * Defines an unchecked exception that carries only a message string.
 */
package com.shopify.pos.checkout.internal

internal class CheckoutException(message: String) : RuntimeException(message)

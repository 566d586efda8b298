/*
 * A runtime exception that carries only a message and is visible within this module.
 */
package com.shopify.pos.stripewrapper.internal

internal class StripeWrapperException (message: String) : RuntimeException(message)

/*
 * Suspend function object whose invocation always returns false immediately.
 */
package com.shopify.pos.checkout.internal

internal class SecondAlwaysFalseSuspendBoolean: suspend () -> Boolean {

    override suspend fun invoke() = false
}

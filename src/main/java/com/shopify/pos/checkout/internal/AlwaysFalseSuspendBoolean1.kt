/*
 * Suspend function object whose invocation always returns false immediately.
 */
package com.shopify.pos.checkout.internal

internal class FirstAlwaysFalseSuspendBoolean: suspend () -> Boolean {

    override suspend fun invoke() = false
}

/*
 * Creates child coroutine scopes that keep the parent context but get a fresh Job whose parent is
 * that context's Job, so cancelling the parent also cancels the child.
 */
package com.shopify.pos.printer.internal.simulator.extensions

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal fun CoroutineScope.openChild(): CoroutineScope {
    return coroutineContext.openScope()
}

internal fun CoroutineContext.openScope(): CoroutineScope {
    return CoroutineScope(this + Job(this[Job]))
}

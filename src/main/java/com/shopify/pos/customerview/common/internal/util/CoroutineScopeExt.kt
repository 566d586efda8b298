package com.shopify.pos.customerview.common.internal.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * # openChild
 *
 * This function maintains the nature of a parent's scope i.e. when the parent is cancelled the child scope
 * will also be cancelled but it can also provide its own scope to its children which can be cancelled without
 * affecting the parent scope. When all the children are closed, the parent scope will remain open.
 *
 * Diagram 1
 *
 * Parent (cancelled)
 *    -> Child (will be cancelled)
 *        -> SubChild (will be cancelled)
 *
 * Diagram 2
 *
 * Parent (remains open)
 *    -> Child (cancelled)
 *        -> SubChild (will be cancelled)
 */
internal fun CoroutineScope.openChild(): CoroutineScope {
    return openScope(this.coroutineContext)
}

internal fun openScope(context: CoroutineContext): CoroutineScope {
    // A context without a Job gives a root scope that nothing cancels from above. Cancelling this
    // child never cancels the parent.
    val job = Job(parent = context[Job])
    return CoroutineScope(context + job)
}

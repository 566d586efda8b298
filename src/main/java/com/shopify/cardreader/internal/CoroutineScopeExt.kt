package com.shopify.cardreader.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlin.coroutines.CoroutineContext

/**
 * Creates a new [CoroutineScope] whose job is a child of the current scope's job.
 */
internal fun CoroutineScope.openChildCoroutineScope(): CoroutineScope {
    return coroutineContext.openScope()
}

// Opens a scope on this context with a fresh Job parented to the context's Job, if any
internal fun CoroutineContext.openScope(): CoroutineScope {
    // Job(null) yields a root job, so a context with no Job still gets a cancellable scope.
    val job = Job(this[Job])
    return CoroutineScope(this + job)
}

// Cancels the scope and waits for its child jobs to finish
internal suspend fun CoroutineScope.cancelAndJoin() {
    cancel()
    // Children are snapshotted with toList before joining; a scope with no Job returns at once.
    coroutineContext[Job]?.children?.toList()?.joinAll()
}

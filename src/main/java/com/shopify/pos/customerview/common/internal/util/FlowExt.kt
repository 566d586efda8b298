package com.shopify.pos.customerview.common.internal.util

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * Each token wraps its own deferred, so completing it releases every current and later await call;
 * completing it again does nothing.
 */
fun CompletionToken(): CompletionToken {
    val deferredCompletionToken = CompletableDeferred<Unit>()

    return object : CompletionToken {
        override suspend fun await() {
            deferredCompletionToken.await()
        }

        override fun complete() {
            deferredCompletionToken.complete(Unit)
        }
    }
}

/**
 * Takes elements from the source flow until the [completionToken] is completed or the source completes.
 *
 * @param completionToken - Signals that collection should stop
 */
fun <T> Flow<T>.takeUntil(completionToken: CompletionToken): Flow<T> {
    return channelFlow {
        val job = launch {
            collect {
                this@channelFlow.send(it)
            }
        }
        val complete = launch {
            completionToken.await()
            job.cancel()
        }

        // Waiting on the collector means the flow ends when either the source finishes or the
        // token cancels collection; the watcher is then cancelled so channelFlow can close.
        job.join()
        complete.cancel()
    }
}

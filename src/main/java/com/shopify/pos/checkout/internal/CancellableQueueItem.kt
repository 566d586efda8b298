/*
 * Contract for queued work that can be invalidated (a suspending call) and tracked through its
 * Job.
 */
package com.shopify.pos.checkout.internal

import kotlinx.coroutines.Job

interface CancellableQueueItem {
    suspend fun invalidate()

    /**
     * Job running this item, or null when none is attached. It can be replaced or cleared.
     */
    var job: Job?
}

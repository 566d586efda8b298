/*
 * Abstracts where heavy work runs, so that callers only suspend on execute.
 */
package com.shopify.pos.receipt.coroutines

/**
 * Offers a mechanism of running CPU-heavy tasks in the background.
 */
interface BackgroundTaskExecutor {
    /**
     * Suspends until the task finishes on a background thread and resumes with its value. If the
     * task throws, the exception reaches the awaiting caller.
     */
    suspend fun <T> execute(task: () -> T): T

    /**
     * Left empty so that other code can declare extension functions on
     * BackgroundTaskExecutor.Companion.
     */
    companion object
}

package com.shopify.pos.printer.internal

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Most printer vendor libraries put constraints on concurrent access.
 * This class wraps the underlying vendor library and creates a
 * queue for all operation.
 */
internal abstract class VendorSdkClient {
    /**
     * A single mutex per client instance, so calls through one client run one at a time while
     * separate clients are not serialised against each other.
     */
    private val mutex: Mutex = Mutex()

    /**
     * Kotlin's Mutex is not reentrant, so a block that calls enqueue again on the same client
     * suspends forever.
     */
    protected suspend fun <R> enqueue(block: suspend () -> R): R = mutex.withLock {
        block()
    }
}

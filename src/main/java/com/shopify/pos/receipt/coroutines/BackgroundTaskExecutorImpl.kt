/*
 * Runs a blocking function on the Default dispatcher so callers suspend instead of blocking;
 * default() returns this implementation.
 */
package com.shopify.pos.receipt.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BackgroundTaskExecutorImpl : BackgroundTaskExecutor {

    override suspend fun <T> execute(
        function: () -> T
    ): T {
        return withContext(Dispatchers.Default) {
            function()
        }
    }

}

fun BackgroundTaskExecutor.Companion.default(): BackgroundTaskExecutor {
    return BackgroundTaskExecutorImpl()
}

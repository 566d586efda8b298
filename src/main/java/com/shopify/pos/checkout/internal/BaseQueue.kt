/*
 * Runs one background worker that drains a channel of items in order, passing each through persist
 * and then process. enqueue persists an item on the shared scope and sends the result into the
 * channel. start restores earlier items once per instance and launches the worker if none is
 * active. stop cancels the worker, and release also optionally clears data and then cancels the
 * whole scope. Each public call only launches a coroutine, so its effect happens after the call
 * returns, and the worker-changing steps are serialized by a mutex.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.kmmshared.coroutines.safeTrySend
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal abstract class BaseQueue<T>(
    capacity: Int = Channel.UNLIMITED,
    mainCoroutineDispatcher: CoroutineDispatcher,
) : Queue<T> {

    abstract val name: String

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope and the other queue
     * coroutines.
     */
    protected val scope: CoroutineScope =
        CoroutineScope(mainCoroutineDispatcher + SupervisorJob())

    /**
     * Only read or replaced under workerJobMutex; null or inactive means nothing is draining the
     * channel.
     */
    private var workerJob: Job? = null
    private val workerJobMutex = Mutex()
    /**
     * Items sent before start wait here; with the default UNLIMITED capacity, sends never suspend.
     */
    protected val requestsToProcess = Channel<T>(capacity)
    private val restored = atomic(false)

    override fun enqueue(item: T) {
        scope.launch {
            val processingRequest = persist(item)
            // Runs after enqueue has returned, so the item reaches the channel asynchronously.
            requestsToProcess.safeTrySend(processingRequest)
            Logger.info(tag = "BaseQueue", message = "$item was added to $name queue")
        }
    }

    override fun release(clearData: Boolean) {
        scope.launch {
            workerJobMutex.withLock {
                workerJob?.cancelAndJoin()
                workerJob = null

                if (clearData) {
                    clear()
                    Logger.info(tag = "BaseQueue", message = "Clearing all persisted requests for $name queue")
                }

                // A cancelled scope stays cancelled, so the bodies of later enqueue or start
                // launches never run.
                scope.cancel()
            }
        }
    }

    override suspend fun restore(): List<T> = emptyList()

    override fun start() {
        // compareAndSet lets restore run only once per instance, even if start is called again
        // after stop.
        if (restored.compareAndSet(false, true)) {
            Logger.info(tag = "BaseQueue", message = "Restoring $name queue ...")
            scope.launch {
                val processingRequests = restore()
                Logger.info(
                    tag = "BaseQueue",
                    message = "$name queuing `${processingRequests.size}` jobs after restoring"
                )
                processingRequests.forEach { request ->
                    requestsToProcess.safeTrySend(request)
                }
            }
        }

        scope.launch {
            workerJobMutex.withLock {
                // Skips the launch while a worker is still active, so repeated start calls leave a
                // single worker.
                if (workerJob?.isActive != true) {
                    Logger.info(tag = "BaseQueue", message = "Starting $name queue worker")
                    workerJob = scope.launch {
                        val processingRequests = requestsToProcess
                        // Suspends while the channel is empty and ends only when the job is
                        // cancelled or the channel is closed.
                        for (request in processingRequests) {
                            val processingRequest = persist(request)
                            process(processingRequest)
                        }
                    }
                }
            }
        }
    }

    override fun stop() {
        scope.launch {
            workerJobMutex.withLock {
                Logger.info(tag = "BaseQueue", message = "Stopping $name queue worker")
                workerJob?.cancelAndJoin()
                workerJob = null
            }
        }
    }

    override suspend fun shouldRetry(
        e: Throwable,
        delayMillis: Long,
        networkManager: NetworkManager
    ): Pair<Boolean, Long> {
        // Returns the Queue interface's default decision unchanged.
        return super.shouldRetry(e, delayMillis, networkManager)
    }
}

/*
 * Runs a queue of cancellable items. enqueue persists each item and emits it on a shared flow. The
 * subscription created by start collects that flow and launches one coroutine per item, with at
 * most five process calls running at once. Items invalidated before they are collected are kept in
 * a set and skipped when they arrive; items already launched are invalidated through their job.
 * start must run first, because enqueue drops items while no subscription is set.
 */
package com.shopify.pos.checkout.internal

import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer

internal abstract class CancellableBaseQueue<T : CancellableQueueItem>(
    coroutineDispatcher: CoroutineDispatcher
) : CancellableQueue<T> {
    private val requestFlow = MutableSharedFlow<T>()
    private val cancelledRequests = mutableSetOf<T>()
    /**
     * Caps concurrent process calls at maxNumbersOfWorkers, so a sixth launched item waits for a
     * permit.
     */
    private val workerSemaphore = Semaphore(maxNumbersOfWorkers)
    private val subscriptionJob = atomic<Job?>(null)
    protected val scope = CoroutineScope(coroutineDispatcher + SupervisorJob())

    abstract val name: String

    companion object {
        const val maxNumbersOfWorkers = 5
    }

    @OptIn(InternalSerializationApi::class)
    override fun enqueue(job: T) {
        // With no subscription, the item is neither persisted nor emitted.
        if (subscriptionJob.value == null) return
        scope.launch {
            val queueItem = persist(job)
            requestFlow.emit(queueItem)
            Logger.info("CancellableBaseQueue", job::class.serializer().descriptor.serialName + " was added to $name queue")
        }
    }

    override fun invalidate(job: T) {
        // A set job means the item was already collected, so it is invalidated directly instead of
        // being recorded for skipping.
        if (job.job != null) {
            scope.launch { job.invalidate() }
        } else {
            cancelledRequests.add(job)
        }
    }

    override fun release(clearData: Boolean) {
        scope.launch {
            if (clearData) {
                clear()
                Logger.info("CancellableBaseQueue", "Clearing all persisted requests for $name queue")
                // Cancelling the scope ends the subscription and every item coroutine, and later
                // enqueue calls launch nothing.
                scope.cancel()
            } else {
                scope.cancel()
            }
        }
    }

    override fun start() {
        val subscription = scope.launch(start = CoroutineStart.LAZY) { requestFlow.collect { processQueueItem(it) } }
        // Only one subscription can be installed, so a repeated start cancels its unstarted lazy
        // job and skips restore.
        if (!subscriptionJob.compareAndSet(null, subscription)) {
            subscription.cancel()
            return
        }
        subscription.start()

        Logger.info("CancellableBaseQueue", "Starting $name queue subscription")

        scope.launch {
            Logger.info("CancellableBaseQueue", "Restoring $name queue...")
            val restored = restore()
            Logger.info("CancellableBaseQueue", "$name queueing `${restored.size}` jobs after restoring")
            // Restored items go through enqueue, so each one passes through persist again.
            restored.forEach { enqueue(it) }
        }
    }

    override fun stop() {
        Logger.info("CancellableBaseQueue", "Stopping $name queue subscription")
        subscriptionJob.getAndSet(null)?.cancel()
    }

    // Requests invalidated before they were picked up are dropped instead of processed.
    private fun CoroutineScope.processQueueItem(item: T) {
        if (cancelledRequests.contains(item)) {
            cancelledRequests.remove(item)
            return
        }

        // Launched as a child of the subscription coroutine, so stop also cancels items that are
        // waiting or running.
        item.job = launch {
            workerSemaphore.withPermit {
                Logger.info("CancellableBaseQueue", "Processing requests of type ${item::class.simpleName}")
                process(item)
            }
        }
    }
}

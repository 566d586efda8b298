/*
 * Describes a queue of items that can be processed, enqueued, started, stopped, released,
 * persisted and restored, and adds shared retry logic. shouldRetry turns a thrown error into a
 * retry decision and a delay in milliseconds. Only the listed network errors are retried, and when
 * the device is offline the check first waits for the network to return. The delay grows with the
 * attempt number up to a cap.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException

internal interface Queue<T> {
    suspend fun process(item: T)
    fun enqueue(item: T)
    fun start()
    fun stop()
    fun release(completely: Boolean = false)
    suspend fun restore(): List<T>
    suspend fun persist(item: T): T
    suspend fun clear()

    companion object {
        // These are back-off bounds in milliseconds. Each attempt waits the minimum times the
        // attempt count, never more than the maximum.
        const val MIN_BACK_OFF_DURATION_MS = 2_000L
        const val MAX_BACK_OFF_DURATION_MS = 15_000L
    }

    /**
     * Returns (retry, delayMs). Any throwable other than CheckoutException gives (false, 0).
     */
    suspend fun shouldRetry(e: Throwable, attempt: Long, networkManager: NetworkManager): Pair<Boolean, Long> {
        return if (e is CheckoutException) {
            shouldRetry(e.error, attempt, networkManager)
        } else {
            Pair(false, 0)
        }
    }

    private suspend fun shouldRetry(e: CheckoutError, attempt: Long, networkManager: NetworkManager): Pair<Boolean, Long> {
        val (minBackOff, maxBackOff) = getRetryDuration(e)
        val shouldRetry = when (e) {
            is CheckoutError.Network.Unknown,
            is CheckoutError.Network.NoNetwork,
            is CheckoutError.Network.InternalServerError,
            is CheckoutError.Network.Unauthorized,
            is CheckoutError.Network.PollingTimeout -> {
                // This can suspend for as long as the device stays offline, so the retry decision
                // is held back until connectivity returns.
                if (networkManager.isNetworkOffline()) {
                    networkManager.suspendUntilNetworkOnline()
                }
                true
            }
            else -> false
        }
        // For example, attempt 3 gives 2000 × 3 = 6000 ms, and attempt 8 gives 16000, capped to
        // 15000. Non-retried errors and NoNetwork get bounds of (0, 0) and therefore a delay of 0.
        return Pair(shouldRetry, (minBackOff * attempt).coerceAtMost(maxBackOff))
    }

    /**
     * NoNetwork is missing from this list, so it is retried with no back-off delay.
     */
    private fun getRetryDuration(e: CheckoutError): Pair<Long, Long> {
        return when (e) {
            is CheckoutError.Network.Unknown,
            is CheckoutError.Network.Unauthorized,
            is CheckoutError.Network.InternalServerError,
            is CheckoutError.Network.PollingTimeout -> {
                Pair(MIN_BACK_OFF_DURATION_MS, MAX_BACK_OFF_DURATION_MS)
            }
            else -> Pair(0, 0)
        }
    }
}

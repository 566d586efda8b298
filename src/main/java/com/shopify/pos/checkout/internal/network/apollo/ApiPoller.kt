/*
 * Calls an API action repeatedly until a completion predicate holds or a response is unsuccessful.
 * Between calls it waits for the network to come back if it is offline, then sleeps for a computed
 * interval. If the attempt budget runs out first, it returns a synthesized Timeout response
 * instead of the last result.
 */
package com.shopify.pos.checkout.internal.network.apollo

import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.NetworkManager
import kotlinx.coroutines.delay

internal class ApiPoller constructor(
    private val networkManager: NetworkManager
) {

    /**
     * Example: attempt 19 waits 250 ms, while attempt 20 waits the given interval, such as the
     * 2000 ms default.
     */
    fun calculatePollingInterval(currentAttempt: Int, interval: Long): Long {
        // reduce interval for the first 20 attempts
        return if (currentAttempt < 20) {
            250
        } else {
            interval
        }
    }

    internal suspend fun <T> poll(
        pollingInterval: (response: ApiResponse<T>) -> Long = { 2000L },
        maxPollingAttempt: (response: ApiResponse<T>) -> Int = { 50 },
        isPollingComplete: (pollingResponse: ApiResponse<T>, currentAttempt: Int) -> Boolean,
        pollingAction: suspend () -> ApiResponse<T>,
    ): ApiResponse<T> {
        // The first call happens before the loop, so up to maxAttempts + 1 calls are made in
        // total.
        var response: ApiResponse<T> = pollingAction()
        var interval: Long = pollingInterval(response)
        // The attempt budget is read once from the first response, whereas the interval is
        // refreshed after every call.
        val maxAttempts: Int = maxPollingAttempt(response)
        var currentAttempt = 0
        // If maxAttempts is 0 or less, the loop is skipped and Timeout is returned without
        // evaluating the first response.
        while (currentAttempt < maxAttempts) {
            if (isPollingComplete(response, currentAttempt) || !response.isSuccessful) {
                Logger.debug("ApiPoller", "Polling response returned")
                return response
            }
            // The poller waits for connectivity before the delay, so offline time does not use up
            // attempts.
            if (networkManager.isNetworkOffline()) {
                networkManager.suspendUntilNetworkOnline()
            }
            val delayMillis = calculatePollingInterval(currentAttempt, interval)
            Logger.debug("ApiPoller", "Waiting $delayMillis ms before executing polling action...")
            delay(delayMillis)
            Logger.debug("ApiPoller", "Executing polling action...")
            response = pollingAction()
            interval = pollingInterval(response)
            currentAttempt++
        }
        // The response from the final loop call has not been checked yet, so it is evaluated here
        // before declaring a timeout.
        if (currentAttempt > 0 && (isPollingComplete(response, currentAttempt) || !response.isSuccessful)) {
            Logger.debug("ApiPoller", "Polling response returned")
            return response
        }
        Logger.debug("ApiPoller", "Polling action timeout")
        return ApiResponse(Status.Timeout, false, null, null)
    }
}

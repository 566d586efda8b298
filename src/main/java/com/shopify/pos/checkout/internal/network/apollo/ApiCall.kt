/*
 * Runs an API call with limited retries. apiCall invokes the function and passes every result to
 * handleResponse, which either throws or returns so the loop can try again after a one-second
 * pause.
 */
package com.shopify.pos.checkout.internal.network.apollo

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.network.apollo.deserializers.getCheckoutError
import kotlinx.coroutines.delay

private const val DELAY_INTERVAL_MILLIS = 1000L
/**
 * With a limit of 2, at most two calls are made.
 */
internal const val ATTEMPT_LIMIT = 2

/**
 * Calls [apiFunction] on [apiClass], retrying after a delay while [handleResponse] allows it.
 */
internal suspend inline fun <API : Any, T> apiCall(
    apiClass: API,
    apiFunction: API.() -> ApiResponse<T>
): ApiResponse<T> {
    // Example: the first call returns NoNetwork, so attemptNumber becomes 1 and 1 < 2 allows a
    // retry after the delay. If the second call fails too, 2 < 2 is false and handleResponse
    // throws.
    var attemptNumber = 0
    while (true) {
        val hasRetries = attemptNumber > 0
        if (hasRetries) {
            delay(DELAY_INTERVAL_MILLIS)
        }

        // An exception thrown by the call itself is wrapped and rethrown at once, with no retry.
        val result = try {
            apiFunction(apiClass) // Call the API
        } catch (e: Exception) {
            throw CheckoutException(
                CheckoutError.Unknown("Failed to execute API call: ${e.message}", e),
                e
            )
        }
        attemptNumber++

        // Check return, if a successful result is returned then return.
        handleResponse(result, attemptNumber)
        if (result.isSuccessful) {
            return result
        }
    }
}

internal fun <T> handleResponse(
    response: ApiResponse<T>,
    attemptNumber: Int
) {
    if (response.isSuccessful) return
    val shouldRetry = when (response.status) {
        // A UserError is retried only if the error body contains "temporar" in any case, which
        // matches both "temporary" and "temporarily". A null body is never retried.
        Status.UserError -> attemptNumber < ATTEMPT_LIMIT && response.errorBody?.contains("temporar", ignoreCase = true) == true
        Status.NoNetwork -> attemptNumber < ATTEMPT_LIMIT
        else -> false
    }

    if (shouldRetry) return

    // Every other unsuccessful status throws on its first occurrence.
    throw CheckoutException(response.getCheckoutError(), Throwable(response.errorBody))
}

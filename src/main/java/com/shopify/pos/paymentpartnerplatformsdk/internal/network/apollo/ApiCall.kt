/*
 * Runs an API call with at most one retry: apiCall invokes the lambda, wraps any exception it
 * throws in PaymentPlatformException, and lets handleResponse decide whether a failed ApiResponse
 * is retried after a one-second delay or thrown.
 */
package com.shopify.pos.paymentpartnerplatformsdk.internal.network.apollo

import com.shopify.pos.paymentpartnerplatformsdk.internal.network.PaymentPlatformError
import com.shopify.pos.paymentpartnerplatformsdk.internal.network.PaymentPlatformException
import kotlinx.coroutines.delay

@PublishedApi
internal const val DELAY_INTERVAL_MILLIS = 1000L
const val ATTEMPT_LIMIT = 2

/**
 * This function guarantees try / catch / throw. Do not add additional try / catch blocks in your endpoints.
 */
@PublishedApi
internal suspend inline fun <API, reified T> apiCall(api: API, crossinline function: API.() -> ApiResponse<T>): ApiResponse<T> {
    var attempt = 0

    while (true) {
        if (attempt > 0) {
            delay(DELAY_INTERVAL_MILLIS)
        }

        val response = try {
            function.invoke(api)
        } catch (e: Exception) {
            throw PaymentPlatformException(PaymentPlatformError.Unknown("Failed to execute API call: ${e.message}"), cause = e)
        }
        // Counted after the call, so the first handleResponse sees 1; with ATTEMPT_LIMIT 2 a
        // retryable failure is retried once, and a second failure (attempt 2) throws.
        attempt += 1

        // Throws when the failure is not retryable or the attempt limit is reached
        response.handleResponse(attempt)

        if (response.isSuccessful) {
            return response
        }
    }
}

@PublishedApi
internal fun <T> ApiResponse<T>.handleResponse(attempt: Int) {
    if (this.isSuccessful) {
        return
    }

    val shouldRetry = when (this.status) {
        Status.NoNetwork -> true
        // User errors are retried only when the message contains "temporar", ignoring case.
        Status.UserError -> this.errorBody?.contains("temporar", true) == true
        else -> false
    }

    if (shouldRetry && attempt < ATTEMPT_LIMIT) {
        return
    }

    throw PaymentPlatformException(PaymentPlatformError.Unknown(this.errorBody.toString()), cause = Throwable(this.errorBody))
}

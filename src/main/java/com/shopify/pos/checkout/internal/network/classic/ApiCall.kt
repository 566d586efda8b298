/*
 * Runs one API call with a short retry policy and turns its failures into CheckoutException.
 * apiCall repeats the call only after an IOException, waiting DELAY_INTERVAL_MILLIS before each
 * retry, and stops once the call returns a response. Deserialization failures, cancellation and
 * all other exceptions are mapped to their own CheckoutError and are never retried.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.serialization.SerializationException

/**
 * With 2, a first IOException raises the count to 1 and the call is retried after 1000 ms. A
 * second IOException raises it to 2 and ends in Network.Unknown.
 */
internal const val ATTEMPT_LIMIT = 2
private const val DELAY_INTERVAL_MILLIS: Long = 1000

// Retries the call on I/O failures, up to ATTEMPT_LIMIT attempts
internal suspend inline fun <API, T> apiCall(
    shopifyCheckoutApi: API,
    f: API.() -> ApiResponse<T>
): ApiResponse<T> {
    var response: ApiResponse<T>? = null
    var attemptCount = 0

    // The loop continues only after an IOException that is still under the limit, because every
    // other path either returns a response or throws.
    do {
        try {
            if (attemptCount > 0) {
                delay(DELAY_INTERVAL_MILLIS)
            }
            response = f(shopifyCheckoutApi)
        } catch (networkIOException: IOException) {
            if (++attemptCount == ATTEMPT_LIMIT) {
                throw CheckoutException(
                    error = CheckoutError.Network.Unknown(), cause = networkIOException
                )
            }
        } catch (serializationException: SerializationException) {
            throw CheckoutException(
                error = CheckoutError.Network.Deserialization(
                    message = serializationException.message
                        ?: "Failed deserializing API call response"
                ), cause = serializationException
            )
        } catch (cancellationException: CancellationException) {
            // A cancellation thrown by delay while waiting to retry also lands here, and it is
            // rethrown without the original as cause.
            throw CheckoutException(
                error = CheckoutError.CancellationException,
            )
        } catch (exception: Exception) {
            // The original message is appended after a colon, as in "Failed to execute API call:
            // timeout". A null message adds nothing.
            @Suppress("DataFlowIssue")
            throw CheckoutException(
                error = CheckoutError.Unknown("Failed to execute API call${exception.message?.let { ": $it" } ?: ""}"),
                cause = exception
            )
        }
    } while (response == null)

    // The loop exits only once response is non-null.
    @Suppress("UNCHECKED_CAST") // Casting "T?" to T is valid and will be done once we know that the response is not null
    return response as ApiResponse<T>
}

/*
 * Sends order create and fetch requests through the Retrofit service and turns each result into an
 * ApiResponse, retrying only I/O failures. Each method makes at most two attempts and pauses one
 * second before the second. Deserialization errors, cancellation and any other exception are
 * wrapped in a CheckoutException at once, without a retry. An HTTP error status is returned as an
 * ApiResponse and is not thrown.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.delay
import kotlinx.serialization.SerializationException

internal class OrderRetrofitApi(
    private val retrofitService: OrderRetrofitService
) : OrderApi {

    override suspend fun createOrder(
        request: OrderImportRequestWrapper
    ): ApiResponse<OrderResponseWrapper> {
        // Counts failed I/O attempts; if both attempts fail, the last IOException becomes the
        // cause of the thrown error.
        var attemptNumber = 0
        var lastException: IOException? = null

        while (attemptNumber < 2) {
            try {
                // The pause sits inside the try, so cancelling the coroutine during the wait is
                // reported as CheckoutError.CancellationException.
                if (attemptNumber > 0) {
                    delay(1000)
                }
                return retrofitService.createOrder(request).toApiResponse()
            } catch (exception: IOException) {
                // Example: attempt 0 fails, so the count becomes 1; the loop waits 1000 ms and
                // tries again, and a second failure makes it 2, which ends the loop.
                lastException = exception
                attemptNumber++
            } catch (exception: SerializationException) {
                throw CheckoutException(
                    CheckoutError.Network.Deserialization(
                        exception.message ?: "Failed deserializing API call response"
                    ),
                    exception
                )
            } catch (exception: CancellationException) {
                // The original exception is not attached as a cause here.
                throw CheckoutException(CheckoutError.CancellationException)
            } catch (exception: Exception) {
                throw CheckoutException(
                    CheckoutError.Unknown(
                        "Failed to execute API call${exception.message?.let { ": $it" } ?: ""}"
                    ),
                    exception
                )
            }
        }

        // Reached only after both attempts threw an IOException.
        throw CheckoutException(CheckoutError.Network.Unknown(), lastException)
    }

    /**
     * Uses the same two-attempt retry and error mapping as createOrder, for a single order lookup
     * by id.
     */
    override suspend fun getOrder(orderId: Long): ApiResponse<OrderResponseWrapper> {
        var attemptNumber = 0
        var lastException: IOException? = null

        while (attemptNumber < 2) {
            try {
                if (attemptNumber > 0) {
                    delay(1000)
                }
                return retrofitService.getOrder(orderId).toApiResponse()
            } catch (exception: IOException) {
                lastException = exception
                attemptNumber++
            } catch (exception: SerializationException) {
                throw CheckoutException(
                    CheckoutError.Network.Deserialization(
                        exception.message ?: "Failed deserializing API call response"
                    ),
                    exception
                )
            } catch (exception: CancellationException) {
                throw CheckoutException(CheckoutError.CancellationException)
            } catch (exception: Exception) {
                throw CheckoutException(
                    CheckoutError.Unknown(
                        "Failed to execute API call${exception.message?.let { ": $it" } ?: ""}"
                    ),
                    exception
                )
            }
        }

        throw CheckoutException(CheckoutError.Network.Unknown(), lastException)
    }

}

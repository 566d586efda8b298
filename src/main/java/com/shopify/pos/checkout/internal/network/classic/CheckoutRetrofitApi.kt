/*
 * Gives the get, abort and complete checkout calls one shared error path: each wraps its Retrofit
 * call in executeApiCall, which turns the Response into an ApiResponse. Failures become
 * CheckoutException with a matching CheckoutError, and only IOException gets a second try.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.serialization.SerializationException
import retrofit2.Response

internal class CheckoutRetrofitApi(
    private val retrofitService: CheckoutRetrofitService
) : CheckoutApi {
    override suspend fun getCheckout(
        id: String
    ): ApiResponse<CheckoutResponseWrapper> {
        return executeApiCall { retrofitService.getCheckout(id) }
    }

    override suspend fun abortCheckout(
        id: String
    ): ApiResponse<CheckoutResponseWrapper> {
        return executeApiCall { retrofitService.abortCheckout(id) }
    }

    override suspend fun completeCheckout(
        id: String
    ): ApiResponse<CheckoutResponseWrapper> {
        return executeApiCall { retrofitService.completeCheckout(id) }
    }

    // Runs the call, retrying once after a one second pause when an IOException occurs.
    private suspend inline fun <T> executeApiCall(
        call: suspend () -> Response<T>
    ): ApiResponse<T> {
        var attempt = 0
        while (true) {
            val ioError: IOException
            try {
                if (attempt > 0) {
                    delay(1000L)
                }
                return call().toApiResponse()
            } catch (e: IOException) {
                ioError = e
            } catch (e: SerializationException) {
                throw CheckoutException(
                    CheckoutError.Network.Deserialization(e.message ?: "Failed deserializing API call response"),
                    e
                )
            } catch (e: CancellationException) {
                // Cancellation surfaces as a CheckoutException rather than being rethrown as is.
                throw CheckoutException(CheckoutError.CancellationException)
            } catch (e: Exception) {
                val message = "Failed to execute API call" + (e.message?.let { ": $it" } ?: "")
                throw CheckoutException(CheckoutError.Unknown(message), e)
            }
            // The counter goes 0 to 1 after the first IOException, which triggers the retry, then
            // 1 to 2 after the second, which ends with the last IOException as cause.
            if (++attempt == 2) {
                throw CheckoutException(CheckoutError.Network.Unknown(), ioError)
            }
        }
    }
}

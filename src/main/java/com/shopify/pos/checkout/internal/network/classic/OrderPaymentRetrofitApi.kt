/*
 * Adapts a Retrofit payment service to OrderPaymentApi, sending all three calls through one helper
 * that turns the Retrofit Response into an ApiResponse. The helper retries only on IOException,
 * waiting one second before each retry. Deserialization, cancellation and other failures become a
 * CheckoutException at once, with no retry. Each call here allows two attempts.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.network.classic.models.OrderJobGraphQLResponse
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.serialization.SerializationException
import retrofit2.Response

internal class OrderPaymentRetrofitApi(
    private val retrofitService: OrderPaymentRetrofitService,
) : OrderPaymentApi {

    override suspend fun addPayment(
        orderId: Long,
        wrapper: OrderPaymentRequestWrapper,
    ): ApiResponse<OrderPaymentJobResponseWrapper> {
        return doRetrofitCall(2) {
            retrofitService.addPayment(orderId, wrapper)
        }
    }

    override suspend fun getPaymentJob(jobId: String): ApiResponse<OrderJobGraphQLResponse> {
        return doRetrofitCall(2) {
            // The body is built inside the lambda, so it is rebuilt on every attempt.
            val wrapper = OrderPaymentApi.GraphQlBody.buildGraphQLRequestBody(jobId)
            retrofitService.getPaymentJob(wrapper)
        }
    }

    override suspend fun getThrottledPaymentJob(jobId: String): ApiResponse<OrderPaymentJobResponseWrapper> {
        return doRetrofitCall(2) {
            retrofitService.getThrottledPaymentJob(jobId)
        }
    }

    /**
     * With two attempts, two IOExceptions in a row give two tries with one 1000 ms wait between
     * them, then Network.Unknown with the second IOException as cause. Because this is a do-while,
     * a count of 0 or less still runs once.
     */
    private suspend fun <R> doRetrofitCall(
        numberOfAttempts: Int,
        function: suspend () -> Response<R>,
    ): ApiResponse<R> {
        var attempt = 0
        var lastIoException: IOException? = null
        do {
            try {
                // The wait is skipped on the first try, so only retries are slowed.
                if (attempt > 0) delay(1000) // wait a second before retrying
                return function().toApiResponse()
            } catch (ex: IOException) {
                lastIoException = ex
            } catch (ex: SerializationException) {
                throw CheckoutException(
                    error = CheckoutError.Network.Deserialization(
                        message = ex.message ?: "Failed deserializing API call response"
                    ),
                    cause = ex
                )
            } catch (ex: CancellationException) {
                // This catch sits before the generic Exception catch, so cancellation is not
                // reported as Unknown.
                throw CheckoutException(error = CheckoutError.CancellationException)
            } catch (ex: Exception) {
                // A message "boom" gives "Failed to execute API call: boom", and a null message
                // leaves the prefix alone.
                val errorMessage = "Failed to execute API call" + ex.message?.let { ": $it" }.orEmpty()
                val error = CheckoutError.Unknown(
                    message = errorMessage
                )
                throw CheckoutException(
                    error = error,
                    cause = ex
                )
            }
            attempt++
        } while (attempt < numberOfAttempts)
        throw CheckoutException(
            error = CheckoutError.Network.Unknown(),
            cause = lastIoException
        )
    }
}

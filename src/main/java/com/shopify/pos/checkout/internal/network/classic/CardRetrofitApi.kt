/*
 * Stores card data for a session through the Retrofit service and returns the result as an
 * ApiResponse, turning each failure into a CheckoutException with a matching CheckoutError. Only
 * IOException leads to another attempt.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.serialization.SerializationException

internal class CardRetrofitApi(
    private val retrofitService: CardRetrofitService,
) : CardApi {
    override suspend fun storeCardData(
        sessionId: String,
        request: StoreCardDataRequest,
    ): ApiResponse<StoreCardDataResponse> {
        // Counts IOException failures: the first sets it to 1 and loops for a second attempt, the
        // second reaches 2 and throws, so at most two calls are made.
        var counter = 0

        while (true) {
            try {
                if (counter > 0) {
                    // Waits one second before the retry only, never before the first attempt.
                    delay(1000)
                }
                return retrofitService.storeCardData(sessionId, request).toApiResponse()
            } catch (e: IOException) {
                // Network failures are retried once after a short delay
                if (++counter == 2) throw CheckoutException(
                    error = CheckoutError.Network.Unknown(),
                    cause = e,
                )
            } catch (e: SerializationException) {
                throw CheckoutException(
                    error = CheckoutError.Network.Deserialization(e.message ?: "Failed deserializing API call response"),
                    cause = e,
                )
            } catch (e: CancellationException) {
                throw CheckoutException(
                    error = CheckoutError.CancellationException,
                )
            } catch (e: Exception) {
                // Adds the cause's message after a colon when there is one, as in "Failed to
                // execute API call: timeout", and otherwise keeps just the prefix.
                val message = "Failed to execute API call${e.message?.let { ": $it" }.orEmpty()}"
                throw CheckoutException(
                    error = CheckoutError.Unknown(message),
                    cause = e,
                )
            }
        }
    }
}

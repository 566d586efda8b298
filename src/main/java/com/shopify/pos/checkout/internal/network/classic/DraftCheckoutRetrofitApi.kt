/*
 * Adapts a Retrofit service to the DraftCheckoutApi interface by routing each call through one
 * shared handler. Every public method forwards its arguments to the matching service method inside
 * a lambda given to handleCall. The handler runs the call, converts the Retrofit Response with
 * toApiResponse, and retries once after a one second pause on an IOException. Any other exception
 * becomes a CheckoutException carrying a CheckoutError.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.network.classic.models.ShippingRateResponse
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.serialization.SerializationException
import retrofit2.Response

internal class DraftCheckoutRetrofitApi(
    private val retrofitService: DraftCheckoutRetrofitService,
) : DraftCheckoutApi {
  override suspend fun createCheckout(
      checkoutWrapper: DraftCheckoutRequestWrapper
  ): ApiResponse<DraftCheckoutResponseWrapper> {
    return handleCall { retrofitService.createCheckout(checkoutWrapper) }
  }

  override suspend fun getCheckout(
    checkoutId: String
  ): ApiResponse<DraftCheckoutResponseWrapper> {
    return handleCall { retrofitService.getCheckout(checkoutId) }
  }

  override suspend fun getShippingRates(
    checkoutId: String
  ): ApiResponse<ShippingRateResponse> {
    return handleCall { retrofitService.getShippingRates(checkoutId) }
  }

  override suspend fun getThrottledCheckout(
    checkoutId: String
  ): ApiResponse<DraftCheckoutResponseWrapper> {
    return handleCall { retrofitService.getThrottledCheckout(checkoutId) }
  }

  override suspend fun updateCheckout(
    checkoutId: String,
    wrapper: DraftCheckoutRequestWrapper
  ): ApiResponse<DraftCheckoutResponseWrapper> {
    return handleCall { retrofitService.updateCheckout(checkoutId, wrapper) }
  }

  /**
   * Executes API call, retrying once after a one second delay on networking exceptions, and maps
   * any other failure to a [CheckoutException].
   *
   * @param call Retrofit API call to execute.
   */
  private suspend inline fun <T> handleCall(
      call: suspend () -> Response<T>
  ): ApiResponse<T> {
    // Counts failed network attempts: the first IOException sets it to 1 and loops again, and the
    // second sets it to 2 and throws, so the call runs at most twice.
    var attempt = 0
    var response: ApiResponse<T>? = null
    while (true) {
      try {
        if (attempt > 0) {
          // The pause happens only before the retry, so the first attempt starts at once.
          delay(1000L)
        }
        response = call().toApiResponse()
      } catch (e: IOException) {
        if (++attempt == 2) {
          throw CheckoutException(
              error = CheckoutError.Network.Unknown(),
              cause = e,
          )
        }
      } catch (e: SerializationException) {
        throw CheckoutException(
            error =
                CheckoutError.Network.Deserialization(
                    message = e.message ?: "Failed deserializing API call response",
                ),
            cause = e,
        )
      } catch (e: CancellationException) {
        // This branch sits before the general Exception branch, so cancellation gets its own
        // error, with no cause attached.
        throw CheckoutException(error = CheckoutError.CancellationException)
      } catch (e: Exception) {
        throw CheckoutException(
            error =
                CheckoutError.Unknown(
                    "Failed to execute API call" + (e.message?.let { ": $it" } ?: "")),
            cause = e,
        )
      }
      // The response is still null only after the first IOException, which sends control back
      // around the loop.
      if (response != null) {
        return response
      }
    }
  }
}

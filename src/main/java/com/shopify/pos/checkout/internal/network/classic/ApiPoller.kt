/*
 * Polls an endpoint until a response is final, an error comes back or attempts run out. poll
 * drives the loop of delay, call and check: the first 20 iterations wait 250 ms and later ones
 * wait the given interval, defaulting to 2000 ms, for at most 50 non-final responses. The public
 * pollForCompletion runs one round and, on a final 303 with a Location header, runs a second round
 * against that URL at the Retry-After interval. The private overload converts that second round
 * without following further redirects, and the nested Result carries success, failure or timeout
 * between the two layers.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.repository.classic.ErrorParser
import java.net.HttpURLConnection
import kotlinx.coroutines.delay

private const val MODULE_TAG = "ApiPoller"
const val POLL_LIMIT = 50
const val SHORT_POLL_LIMIT = 20
const val DEFAULT_POLLING_INTERVAL: Long = 2000
const val SHORT_POLLING_INTERVAL: Long = 250

/**
 * Null when the header is absent, which the caller turns into InvalidPollUrl.
 */
val ApiResponse<*>.pollUrl: String?
    get() = headers["Location"]

// Retry-After is given in seconds; the result is in milliseconds
val ApiResponse<*>.pollingInterval: Long?
    get() = headers["Retry-After"]?.toLong()?.times(1000)

internal fun ApiResponse<*>.isLocked() = statusCode == HttpCodes.HTTP_LOCKED

internal class ApiPoller {

    suspend fun <T> pollForCompletion(
        isFinalResponse: (ApiResponse<T>) -> Boolean = { it.statusCode == 200 },
        pollAction: suspend (pollUrl: String?) -> ApiResponse<T>,
    ): com.shopify.pos.checkout.Result<T, CheckoutError> {
        // A null interval makes poll use 2000 ms after the fast phase, and a null pollUrl tells
        // the caller to hit its initial endpoint.
        return when (val pollingAttempt = this.poll(pollingInterval = null, isFinalResponse = isFinalResponse, pollAction = { pollAction(null) })) {
            is ApiPoller.Result.Success -> {
                val response = pollingAttempt.response

                when (response.statusCode) {
                    HttpURLConnection.HTTP_OK -> {
                        // Response is final
                        com.shopify.pos.checkout.Result.Success(response.body!!)
                    }
                    // Only reached when isFinalResponse accepts 303: the default treats only 200
                    // as final, and poll fails on any other non-2xx status.
                    HttpURLConnection.HTTP_SEE_OTHER -> {
                        // Response is not final, retrieve polling url and wait before polling again
                        val pollUrl = response.pollUrl
                        if (pollUrl != null) {
                            val pollingInterval = response.pollingInterval
                            // E.g. Retry-After "3" gives 3000 ms after the 20 fast polls; no
                            // header gives 2000 ms. A non-numeric header makes toLong throw.
                            pollForCompletion(pollingInterval, isFinalResponse)  { pollAction(pollUrl) }
                        }else
                            com.shopify.pos.checkout.Result.error(CheckoutError.Network.InvalidPollUrl)
                    }
                    else -> {
                        // Response failed
                        com.shopify.pos.checkout.Result.error(ErrorParser.parseError(response))
                    }
                }
            }
            is ApiPoller.Result.Failure -> {
                com.shopify.pos.checkout.Result.error(pollingAttempt.error)
            }
            ApiPoller.Result.Timeout -> {
                com.shopify.pos.checkout.Result.error(CheckoutError.Network.PollingTimeout)
            }
        }
    }

    /**
     * Any non-200 final response, including another 303, becomes a parsed error, so at most one
     * redirect hop is followed.
     */
    private suspend fun <T> pollForCompletion(
        initialDelay: Long?,
        isFinalResponse: (ApiResponse<T>) -> Boolean = { it.statusCode == 200 },
        pollAction: suspend () -> ApiResponse<T>,
    ): com.shopify.pos.checkout.Result<T, CheckoutError> {
        return when (val pollingAttempt = this.poll(initialDelay, isFinalResponse, pollAction)) {
            is ApiPoller.Result.Success -> {
                val response = pollingAttempt.response

                if (response.statusCode == HttpURLConnection.HTTP_OK) {
                    // Response is final
                    com.shopify.pos.checkout.Result.Success(response.body!!)
                } else {
                    // Response failed
                    com.shopify.pos.checkout.Result.error(ErrorParser.parseError(response))
                }
            }
            is ApiPoller.Result.Failure -> {
                com.shopify.pos.checkout.Result.error(pollingAttempt.error)
            }
            ApiPoller.Result.Timeout -> {
                com.shopify.pos.checkout.Result.error(CheckoutError.Network.PollingTimeout)
            }
        }
    }

    /**
     * Internal outcome of one polling round; Timeout is a singleton because it carries no data.
     */
    sealed class Result<out T> {
        class Success<T>(val response: ApiResponse<T>) : Result<T>()
        class Failure(val error: CheckoutError) : Result<Nothing>()

        object Timeout : Result<Nothing>()
    }

    /**
     * Iterations 0 to 19 return 250; iteration 20 onwards returns the interval unchanged.
     */
    fun calculatePollingInterval(
        iteration: Int,
        interval: Long,
    ): Long {
        // Poll every 250ms for the first iterations
        return if (iteration < 20) {
            250L
        } else {
            // Otherwise wait for the expected polling interval.
            interval
        }
    }

    suspend fun <T> poll(
        pollingInterval: Long? = 2000L,
        isFinalResponse: (ApiResponse<T>) -> Boolean = { it.statusCode == 200 },
        pollAction: suspend () -> ApiResponse<T>,
    ): Result<T> {
        val interval = pollingInterval ?: 2000L
        // Counts only non-final successful responses; finals and failures return at once.
        var iteration = 0

        // Repeat polling until a final response or a failure is returned OR
        // the polling attempts reach its timeout limit (50)
        while (iteration < 50) {
            val pollingInterval = calculatePollingInterval(iteration, interval)
            Logger.debug("ApiPoller", "Waiting $pollingInterval ms before executing polling action...")
            // The delay also runs before the first call, so even an immediate answer takes at
            // least 250 ms.
            delay(pollingInterval)
            val response = try {
                Logger.debug("ApiPoller", "Executing polling action...")
                pollAction()
            } catch (error: CheckoutException) {
                Logger.info("ApiPoller", "Polling action failed")
                return Result.Failure(error.error)
            }
            when {
                isFinalResponse(response) -> {
                    Logger.debug("ApiPoller", "Polling action success!")
                    return Result.Success(response)
                }

                // A non-final 2xx such as 202 keeps polling, while any non-2xx that isn't final
                // stops with a parsed error.
                !response.isSuccessful -> {
                    val error = ErrorParser.parseError(response)
                    Logger.error("ApiPoller", "Polling action failed", CheckoutException(error))
                    return Result.Failure(ErrorParser.parseError(response))
                }

                else -> iteration++
            }
        }
        Logger.debug("ApiPoller", "Polling action timeout")
        // Reached after 50 non-final responses; with the 2000 ms default that is 20×250 + 30×2000
        // = 65 s of delay plus call time.
        return Result.Timeout
    }
}

/*
 * Implements CheckoutRepository for classic checkout by calling CheckoutApi and, where the server
 * needs time, repeating calls through ApiPoller until a response meets a condition. Every poll
 * outcome is mapped the same way: a Success is parsed into domain types, a Failure is rethrown as
 * CheckoutException with its error, and a Timeout becomes PollingTimeout. complete returns a
 * PollingInterval next to the checkout. fetchOrder and abort accept such an interval and use its
 * milliseconds only when it is a Delay. The class keeps no state beyond its two injected
 * collaborators.
 */
package com.shopify.pos.checkout.internal.repository.classic

import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.ensureToken
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.network.classic.ApiPoller
import com.shopify.pos.checkout.internal.network.classic.ApiResponse
import com.shopify.pos.checkout.internal.network.classic.CheckoutApi
import com.shopify.pos.checkout.internal.network.classic.CheckoutResponseWrapper
import com.shopify.pos.checkout.internal.network.classic.isLocked
import com.shopify.pos.checkout.internal.network.classic.pollingInterval
import com.shopify.pos.checkout.internal.network.classic.toCheckout
import com.shopify.pos.checkout.internal.network.classic.toOrder

internal class CheckoutRepositoryImpl(
    private val checkoutApi: CheckoutApi,
    private val apiPoller: ApiPoller,
) : CheckoutRepository {

    override suspend fun fetchCheckout(token: CheckoutToken): Checkout {
        // Passes only the action, so the poller's own defaults decide the pace and which response
        // ends the loop.
        val result = apiPoller.poll {
            checkoutApi.getCheckout(token.value)
        }

        when (result) {
            is ApiPoller.Result.Success -> {
                val response = result.response
                if (!response.isSuccessful) {
                    throw CheckoutException(ErrorParser.parseError(response))
                } else {
                    // A successful response with no body is reported as a deserialization error
                    // rather than a null checkout.
                    val body = response.body ?: throw CheckoutException(CheckoutError.Network.Deserialization("Failed to deserialize checkout response, empty"))
                    // Any exception thrown while mapping the body is wrapped, so callers only ever
                    // see CheckoutException from this path.
                    return try {
                        body.checkout.toCheckout()
                    } catch (ex: Exception) {
                        throw CheckoutException(CheckoutError.Network.Deserialization("Failed to deserialize checkout response", ex))
                    }
                }
            }
            is ApiPoller.Result.Failure -> throw CheckoutException(result.error)
            is ApiPoller.Result.Timeout -> throw CheckoutException(CheckoutError.Network.PollingTimeout)
        }
    }

    override suspend fun complete(
        checkout: Checkout,
        paymentAttributes: PaymentAttributes,
    ): Pair<PollingInterval, Checkout> {
        val token = checkout.ensureToken()

        val checkoutResponse = checkoutApi.completeCheckout(
            token.value,
        )

        // A locked checkout is not treated as an error, even when the response is unsuccessful.
        // Such a response falls through to polling unless it already carries
        // completionRequestedAt. In the early-return branch, the delayed-capture flag is true if
        // any transaction of any existing payment supports it.
        if (!checkoutResponse.isSuccessful && !checkoutResponse.isLocked()) {
            throw CheckoutException(ErrorParser.parseError(checkoutResponse))
        } else if (checkoutResponse.body?.checkout?.completionRequestedAt != null) {
            // Completion already requested, return the checkout
            return PollingInterval(checkoutResponse.pollingInterval) to
                checkoutResponse.body.checkout.toCheckout(isDelayedCaptureOfPaymentSupported = checkout.payments.any { transaction -> transaction.transactions.any { it.isDelayedCaptureOfPaymentSupported } })
        }

        // Reached when the complete call succeeded or was locked but the server has not yet
        // recorded the completion request.
        Logger.debug("CheckoutRepository", "completionRequestedAt is null. Polling server until we get confirmation. Checkout is locked: ${checkoutResponse.isLocked()}")
        // Poll until we have confirmation
        return when (
            val result = apiPoller.poll(
                pollingInterval = checkoutResponse.pollingInterval,
                isFinalResponse = { response -> response.body?.checkout?.completionRequestedAt != null },
                pollAction = {
                    checkoutApi.getCheckout(
                        token.value,
                    )
                },
            )
        ) {
            is ApiPoller.Result.Failure -> throw CheckoutException(result.error)
            is ApiPoller.Result.Timeout -> throw CheckoutException(CheckoutError.Network.PollingTimeout)
            is ApiPoller.Result.Success -> {
                // The returned interval comes from the original complete response, not the polled
                // one, so callers pace later polls by what the server first asked for. The poll
                // ends only on a body with a checkout, and isDelayedCaptureOfPaymentSupported is
                // left at its default here, unlike the early-return branch.
                PollingInterval(checkoutResponse.pollingInterval) to result.response.body!!.checkout.toCheckout()
            }
        }
    }

    /**
     * Retries the abort call until one response is successful. A non-successful reply counts as
     * not final rather than as a thrown error.
     */
    override suspend fun abort(token: CheckoutToken, interval: PollingInterval) {
        when (
            val result = apiPoller.poll(
                pollingInterval = (interval as? PollingInterval.Delay)?.milliseconds,
                isFinalResponse = { it.isSuccessful },
                pollAction = { checkoutApi.abortCheckout(token.value) },
            )
        ) {
            is ApiPoller.Result.Success -> {
                // do nothing
            }
            is ApiPoller.Result.Failure -> throw CheckoutException(result.error)
            is ApiPoller.Result.Timeout -> throw CheckoutException(CheckoutError.Network.PollingTimeout)
        }
    }

    /**
     * Throws a deserialization error when the body or its checkout is missing, or when toOrder
     * yields null.
     */
    private fun parseGetCheckoutResponse(response: ApiResponse<CheckoutResponseWrapper>): Order {
        return response.body?.checkout?.toOrder()
            ?: throw CheckoutException(CheckoutError.Network.Deserialization("Failed to deserialize checkout order"))
    }

    override suspend fun fetchOrder(token: CheckoutToken, pollInterval: PollingInterval): Order {
        Logger.debug("CheckoutRepository", "Polling server for completed checkout...")
        return when (
            val result = apiPoller.poll(
                pollingInterval = (pollInterval as? PollingInterval.Delay)?.milliseconds,
                isFinalResponse = { checkoutResponse ->
                    checkoutResponse.body?.checkout?.orderId != null
                },
                pollAction = {
                    checkoutApi.getCheckout(
                        token.value,
                    )
                },
            )
        ) {
            is ApiPoller.Result.Success -> {
                // The poll's stop condition guarantees a checkout with an orderId here, but
                // parsing still guards against a null body.
                parseGetCheckoutResponse(result.response)
            }
            is ApiPoller.Result.Failure -> throw CheckoutException(result.error)
            is ApiPoller.Result.Timeout -> throw CheckoutException(CheckoutError.Network.PollingTimeout)
        }
    }

    override suspend fun fetchOrderFromDraftOrder(
        draftOrderId: String,
        pollInterval: PollingInterval?,
    ): Result<Order> {
        // Always throws, even though the signature returns a Result, so no Result.failure ever
        // reaches the caller from this repository.
        throw CheckoutException(CheckoutError.Unknown("Method signature not supported on classic checkout"))
    }
}

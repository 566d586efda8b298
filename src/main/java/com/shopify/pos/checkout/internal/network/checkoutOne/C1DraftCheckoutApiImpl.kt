/*
 * Starts Checkout-One sessions over Apollo and passes negotiation calls through to a wrapped
 * C1NegotiateApi. Both createCheckout overloads loop: they send a query carrying the session id as
 * a header, wrap any execution exception in a CheckoutException, hand the response and attempt
 * count to handleResponse, and return once the response is successful. The loop has no attempt cap
 * of its own. It ends only by returning a successful response or by an exception thrown during an
 * iteration.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.garvatro.CheckoutNegotiateSessionQuery
import com.garvatro.DraftCheckoutNegotiateSessionQuery
import com.garvatro.StartOrderSessionQuery
import com.garvatro.StartSessionQuery
import com.garvatro.type.OrderSessionRequestInput
import com.garvatro.type.SessionNegotiationInput
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse
import com.shopify.pos.checkout.internal.network.apollo.handleResponse
import com.shopify.pos.checkout.internal.network.apollo.safelyExecute
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.coroutines.delay

/**
 * The class implements both interfaces, but its negotiation methods only forward to negotiateApi,
 * which is passed in.
 */
internal class C1DraftCheckoutApiImpl(
    private val client: ApolloClient,
    private val negotiateApi: C1NegotiateApi
): C1DraftCheckoutApi, C1NegotiateApi {

    override suspend fun createCheckout(checkoutId: UUID): ApiResponse<StartSessionQuery.Data> {
        // attempt counts the calls made so far, so the first pass runs without a delay.
        var attempt = 0
        do {
            if (attempt > 0) delay(1000) // 1 second delay between retries
            
            // The checkout id is sent twice, as the query token and as the
            // X-Checkout-One-Session-ID header.
            val response = try {
                client.query(StartSessionQuery(token = checkoutId.toString()))
                    .addHttpHeader("X-Checkout-One-Session-ID", checkoutId.toString())
                    .safelyExecute()
            } catch (e: Exception) {
                // A thrown exception is not retried; it ends the loop immediately as an Unknown
                // error.
                throw CheckoutException(CheckoutError.Unknown("Failed to execute API call: ${e.message}", e), e)
            }

            // The count is raised before handleResponse, so the first call is reported as attempt
            // 1, the second as 2, and so on.
            attempt += 1
            handleResponse(response, attempt)
            // A null or unsuccessful response goes around again, after the one-second pause.
            if (response?.isSuccessful == true) {
                return response
            }
        } while (true)
    }

    /**
     * This overload uses the same retry loop as the first, but starts an order session for the
     * given order id.
     */
    override suspend fun createCheckout(
        checkoutId: UUID,
        orderId: String
    ): ApiResponse<StartOrderSessionQuery.Data> {
        var attempt = 0
        do {
            if (attempt > 0) delay(1000)
            val response = try {
                // The order id is always sent as present.
                client.query(
                    StartOrderSessionQuery(
                        orderInput = OrderSessionRequestInput(
                            token = checkoutId.toString(),
                            orderId = Optional.presentIfNotNull(orderId),
                        )
                    )
                )
                    .addHttpHeader("X-Checkout-One-Session-ID", checkoutId.toString())
                    .safelyExecute()
            } catch (e: Exception) {
                throw CheckoutException(CheckoutError.Unknown("Failed to execute API call: ${e.message}", e), e)
            }

            // As in the first overload, handleResponse sees the count of the call just made.
            attempt += 1
            handleResponse(response, attempt)
            if (response?.isSuccessful == true) {
                return response
            }
        } while (true)
    }

    /**
     * The result is returned unchanged, including a null.
     */
    override suspend fun negotiateCheckout(checkoutId: String, session: SessionNegotiationInput, idempotency: UUID?): ApiResponse<CheckoutNegotiateSessionQuery.Data>? {
        return negotiateApi.negotiateCheckout(checkoutId, session, idempotency)
    }

    override suspend fun negotiateDraftCheckout(checkoutId: String, session: SessionNegotiationInput, idempotency: UUID?): ApiResponse<DraftCheckoutNegotiateSessionQuery.Data>? {
        return negotiateApi.negotiateDraftCheckout(checkoutId, session, idempotency)
    }
}

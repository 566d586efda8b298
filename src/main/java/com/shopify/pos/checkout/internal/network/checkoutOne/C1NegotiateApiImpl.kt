/*
 * Sends Checkout One session-negotiation GraphQL queries through Apollo, for regular and draft
 * checkouts. Each public method builds its query from the input and hands a send closure to retry,
 * which repeats the call until a response reports success. send attaches the session token and
 * session ID as HTTP headers and wraps any execution exception in a CheckoutException.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Query
import com.garvatro.CheckoutNegotiateSessionQuery
import com.garvatro.DraftCheckoutNegotiateSessionQuery
import com.garvatro.type.SessionNegotiationInput
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse
import com.shopify.pos.checkout.internal.network.apollo.handleResponse
import com.shopify.pos.checkout.internal.network.apollo.safelyExecute
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.coroutines.delay

internal class C1NegotiateApiImpl(
    private val client: ApolloClient
) : C1NegotiateApi {

    override suspend fun negotiateCheckout(
        sessionToken: String,
        input: SessionNegotiationInput,
        sessionId: UUID?
    ): ApiResponse<CheckoutNegotiateSessionQuery.Data>? {
        val query = CheckoutNegotiateSessionQuery(input)
        return retry { send(query, sessionToken, sessionId) }
    }

    override suspend fun negotiateDraftCheckout(
        sessionToken: String,
        input: SessionNegotiationInput,
        sessionId: UUID?
    ): ApiResponse<DraftCheckoutNegotiateSessionQuery.Data>? {
        val query = DraftCheckoutNegotiateSessionQuery(input)
        return retry { send(query, sessionToken, sessionId) }
    }

    /**
     * The loop has no attempt limit. It ends only by returning a successful response or by an
     * exception from send, handleResponse or delay. A null response counts as a failure and is
     * sent again.
     */
    private suspend fun <D : Query.Data> retry(
        send: suspend () -> ApiResponse<D>?
    ): ApiResponse<D>? {
        var attempt = 0
        var response: ApiResponse<D>?

        do {
            attempt++
            response = send()
            // handleResponse sees every non-null response, failed ones included, with the 1-based
            // attempt number, before the success check.
            response?.let { handleResponse(it, attempt) }

            if (response?.isSuccessful == true) {
                return response
            }

            // attempt is at least 1 here, so every failed attempt waits one second before the next
            // send.
            if (attempt > 0) {
                // Delay between retries
                delay(ONE_SECOND_MILLIS)
            }
        } while (true)
    }

    /**
     * A null sessionId still sends the ID header, with an empty value.
     */
    private suspend fun <D : Query.Data> send(
        query: Query<D>,
        sessionToken: String,
        sessionId: UUID?
    ): ApiResponse<D>? {
        return try {
            client.query(query)
                .addHttpHeader(C1_SESSION_TOKEN_HEADER, sessionToken)
                .addHttpHeader(C1_SESSION_ID_HEADER, sessionId?.toString() ?: "")
                .safelyExecute()
        } catch (e: Exception) {
            // Any Exception from building or executing the call surfaces as CheckoutError.Unknown
            // with the original message, and the original exception is kept as the cause.
            throw CheckoutException(
                CheckoutError.Unknown("Failed to execute API call: ${e.message}", e),
                e
            )
        }
    }

    companion object {
        private const val C1_SESSION_TOKEN_HEADER = "X-Checkout-One-Session-Token"
        private const val C1_SESSION_ID_HEADER = "X-Checkout-One-Session-ID"
        private const val ONE_SECOND_MILLIS = 1000L
    }
}

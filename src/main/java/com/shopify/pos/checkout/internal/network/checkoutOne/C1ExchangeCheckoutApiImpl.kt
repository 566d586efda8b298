/*
 * Sends the three exchange-checkout GraphQL operations through one shared ApolloClient. Starting a
 * session passes the cart token and session identifier as query variables, while completion and
 * receipt requests identify the session through two HTTP headers. Each request is built inside
 * apiCall and run with safelyExecute, so callers receive an ApiResponse.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.garvatro.ReceiptQuery
import com.garvatro.StartExchangeSessionQuery
import com.garvatro.SubmitForCompletionQueryMutation
import com.garvatro.type.NegotiationInput
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse
import com.shopify.pos.checkout.internal.network.apollo.apiCall
import com.shopify.pos.checkout.internal.network.apollo.safelyExecute
import com.shopify.pos.kmmshared.models.UUID

/**
 * Both headers go on the completion mutation and the receipt query; the start query sends neither.
 */
private const val SESSION_TOKEN_HEADER = "X-Checkout-One-Session-Token"
private const val SESSION_ID_HEADER = "X-Checkout-One-Session-ID"

/**
 * Checkout One exchange calls made through Apollo, each wrapped in apiCall and returned as an
 * ApiResponse.
 */
internal class C1ExchangeCheckoutApiImpl(
    private val client: ApolloClient,
) : C1ExchangeCheckoutApi {

    override suspend fun createExchangeCheckout(
        cartToken: String,
        origin: String?,
        sessionId: UUID,
    ): ApiResponse<StartExchangeSessionQuery.Data> {
        // Optional.presentIfNotNull leaves receiptId absent when origin is null, so that variable
        // is omitted rather than sent as null.
        val checkout = apiCall(client) {
            client
                .query(
                    StartExchangeSessionQuery(
                        token = cartToken,
                        receiptId = Optional.presentIfNotNull(origin),
                        checkoutSessionIdentifier = Optional.presentIfNotNull(sessionId.toString())
                    )
                )
                .safelyExecute()
        }
        return checkout
    }

    override suspend fun completeCheckout(
        token: String,
        negotiationInput: NegotiationInput,
        cartId: String,
        sessionId: UUID?,
    ) = apiCall(client) {
        // cartId is passed as the attempt token and token travels in the session-token header; a
        // null sessionId sends an empty session-id header rather than omitting it.
        client
            .mutation(SubmitForCompletionQueryMutation(attemptToken = cartId, negotiationInput))
            .addHttpHeader(SESSION_TOKEN_HEADER, token)
            .addHttpHeader(SESSION_ID_HEADER, sessionId?.toString() ?: "")
            .safelyExecute()
    }


    override suspend fun fetchReceipt(
        sessionToken: String,
        locale: String?,
        sessionId: UUID?,
    ): ApiResponse<ReceiptQuery.Data> {
        return apiCall(client) {
            // The same sessionToken is sent twice, as the query argument and as the session-token
            // header.
            client
                .query(
                    ReceiptQuery(
                        Optional.presentIfNotNull(locale),
                        sessionToken
                    )
                )
                .addHttpHeader(SESSION_TOKEN_HEADER, sessionToken)

                .addHttpHeader(SESSION_ID_HEADER, sessionId?.toString() ?: "")
                .safelyExecute()
        }

    }
}

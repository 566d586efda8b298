/*
 * Sends the checkout completion mutation and the receipt query over Apollo, attaching the session
 * token and session ID as HTTP headers. Both methods share one loop: make the call, wrap any
 * thrown exception in a CheckoutException, pass the response and attempt number to handleResponse,
 * and return once a non-null successful response arrives. Every attempt after the first waits one
 * second before it starts.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.garvatro.ReceiptQuery
import com.garvatro.SubmitForCompletionQueryMutation
import com.garvatro.type.NegotiationInput
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse
import com.shopify.pos.checkout.internal.network.apollo.handleResponse
import com.shopify.pos.checkout.internal.network.apollo.safelyExecute
import com.shopify.pos.kmmshared.models.UUID

internal class C1CheckoutApiImpl(
    private val client: ApolloClient
) : C1CheckoutApi {
    override suspend fun completeCheckout(
        sessionToken: String,
        input: NegotiationInput,
        checkoutId: String,
        sessionId: UUID?
    ): ApiResponse<SubmitForCompletionQueryMutation.Data> {
        // Counts the attempts made so far. Zero means the first call runs without a delay.
        var retryCount = 0
        
        while (true) {
            if (retryCount > 0) {
                kotlinx.coroutines.delay(1000) // Delay before retry attempts
            }
            
            // checkoutId is sent as the attempt token and stays fixed for the whole method call,
            // so every retry reuses the same token. A null sessionId is sent as an empty header
            // value.
            val response = try {
                client.mutation(
                    SubmitForCompletionQueryMutation(
                        attemptToken = checkoutId,
                        input = input
                    )
                )
                    .addHttpHeader("X-Checkout-One-Session-Token", sessionToken)
                    .addHttpHeader("X-Checkout-One-Session-ID", sessionId?.toString() ?: "")
                    .safelyExecute()
            } catch (e: Exception) {
                // Exceptions are not retried; they end the loop at once. The original exception is
                // kept both inside the wrapped error and as the exception's cause.
                throw CheckoutException(
                    error = CheckoutError.Unknown("Failed to execute API call: ${e.message}", e),
                    cause = e
                )
            }
            
            retryCount++
            
            handleResponse(response, retryCount)
            // Null or unsuccessful responses loop back, so a third attempt begins after two
            // one-second delays.
            if (response != null && response.isSuccessful) {
                return response
            }
        }
    }

    override suspend fun fetchReceipt(
        sessionToken: String,
        checkoutId: String?,
        sessionId: UUID?
    ): ApiResponse<ReceiptQuery.Data> {
        // Works the same way as the counter in completeCheckout, so handleResponse receives 1
        // after the first call.
        var retryCount = 0
        
        while (true) {
            if (retryCount > 0) {
                kotlinx.coroutines.delay(1000) // Delay before retry attempts
            }
            
            val response = try {
                // The session token goes both in the query variables and in the header; a null
                // checkoutId is omitted.
                client.query(ReceiptQuery(receiptId = Optional.presentIfNotNull(checkoutId), sessionToken = sessionToken))
                    .addHttpHeader("X-Checkout-One-Session-Token", sessionToken)
                    .addHttpHeader("X-Checkout-One-Session-ID", sessionId?.toString() ?: "")
                    .safelyExecute()
            } catch (e: Exception) {
                // Wrapped as CheckoutError.Unknown, as in completeCheckout, so callers see one
                // error type from both calls.
                throw CheckoutException(
                    error = CheckoutError.Unknown("Failed to execute API call: ${e.message}", e),
                    cause = e
                )
            }
            
            retryCount++
            
            handleResponse(response, retryCount)
            if (response != null && response.isSuccessful) {
                return response
            }
        }
    }
}

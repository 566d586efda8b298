/*
 * Logs each Apollo operation at start with its session ID header, and again for each response with
 * the HTTP status and a JSON summary of correlation headers and error codes. intercept wraps
 * chain.proceed with onEach, so responses pass through unchanged and logging happens as the flow
 * is collected. parseError turns the data of three specific operation types into a list of
 * strings, and any other data gives an empty list.
 */
package com.shopify.pos.checkout.internal.network.apollo

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.http.get
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import com.apollographql.apollo3.network.http.HttpInfo
import com.garvatro.CheckoutNegotiateSessionQuery
import com.garvatro.DraftCheckoutNegotiateSessionQuery
import com.garvatro.SubmitForCompletionQueryMutation
import com.shopify.pos.checkout.internal.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class ApolloLoggerInterceptor : ApolloInterceptor {
    /**
     * Null data, such as a response with only GraphQL errors, falls to the else branch and yields
     * an empty list.
     */
    private fun parseError(data: Operation.Data?): List<String> {
        return when (data) {
            is DraftCheckoutNegotiateSessionQuery.Data -> {
                data.session.negotiate.errors.map { error ->
                    error.fragments.negotiationError.code.rawValue
                }
            }

            is CheckoutNegotiateSessionQuery.Data -> {
                data.session.negotiate.errors.map { error ->
                    error.fragments.negotiationError.code.rawValue
                }
            }

            is SubmitForCompletionQueryMutation.Data -> {
                val submitForCompletion = data.submitForCompletion

                // The first non-null branch wins: rejected error type names, then the fixed
                // "THROTTLED" marker, then the failure reason, then the success type name. For
                // example, a throttled result yields ["THROTTLED"], and a result matching none of
                // these gives an empty list.
                submitForCompletion.asSubmitRejected?.errors?.map { rejectedError ->
                    rejectedError.__typename
                } ?: submitForCompletion.asThrottled?.let {
                    listOf("THROTTLED")
                } ?: submitForCompletion.asSubmitFailed?.let { failed ->
                    listOf(failed.reason)
                } ?: submitForCompletion.asSubmittedForCompletion?.let { completed ->
                    listOf(completed.__typename)
                } ?: emptyList()
            }

            else -> emptyList()
        }
    }

    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {
        Logger.info(
            tag = "Apollo",
            message = "Apollo operation ${request.operation.name()} started with " +
                request.httpHeaders?.get("X-Checkout-One-Session-ID")
        )
        // onEach logs each emitted response and re-emits it unchanged, so the completion log
        // appears once per response rather than once per request.
        return chain.proceed(request)
            .onEach { response ->
                val requestHeaders = (response.executionContext as? HttpInfo)?.headers
                Logger.info(
                    tag = "Apollo",
                    message = "Apollo operation ${request.operation.name()} completed with " +
                        "${(response.executionContext as? HttpInfo)?.statusCode} " +
                        buildJsonObject {
                            // The session ID is read from the request headers, while requestId and
                            // cf-ray come from the response headers above.
                            put("sessionID", request.httpHeaders?.get("X-Checkout-One-Session-ID"))
                            put("requestId", requestHeaders?.get("x-request-id"))
                            put("cf-ray", requestHeaders?.get("cf-ray"))
                            // The list is stored as its toString text, such as "[THROTTLED]", not
                            // as a JSON array.
                            put("errors", parseError(response.data).toString())
                        }.toString()
                )
            }
    }
}

/*
 * Adds JSON accept and content-type headers, the configured user agent and every POS system header
 * to each outgoing HTTP request. It then forwards a rebuilt copy down the interceptor chain.
 * intercept simply delegates to proceedWithHeaders, and the constructor arguments fix the header
 * values for the interceptor's lifetime.
 */
package com.shopify.pos.checkout.internal.network.apollo

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import com.shopify.pos.checkout.UserAgent

internal class ApolloRequestHeadersInterceptor(
    private val userAgent: UserAgent,
    private val posSystemHeaders: Map<String, String>
) : HttpInterceptor {

    private suspend fun proceedWithHeaders(chain: HttpInterceptorChain, request: HttpRequest): HttpResponse {
        val requestBuilder = request.newBuilder()
        // The three fixed headers are placed first, followed by one header per posSystemHeaders
        // entry in the map's iteration order.
        requestBuilder.addHeaders(
            listOf(
                HttpHeader("accept", "application/json"),
                HttpHeader("content-type", "application/json"),
                HttpHeader("user-agent", userAgent.value),
            ) + posSystemHeaders.map { HttpHeader(it.key, it.value) }
        )
        return chain.proceed(requestBuilder.build())
    }

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        return proceedWithHeaders(chain, request)
    }
}

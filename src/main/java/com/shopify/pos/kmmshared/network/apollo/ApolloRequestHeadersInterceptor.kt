/*
 * Adds a fixed set of headers to each request that passes through this Apollo HTTP interceptor,
 * then hands the rebuilt request to the rest of the chain and returns its response. The JSON
 * accept and content-type headers and the user agent go first, followed by the supplied system
 * headers.
 */
package com.shopify.pos.kmmshared.network.apollo

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain

class ApolloRequestHeadersInterceptor(
    private val userAgent: UserAgent,
    private val posSystemHeaders: Map<String, String>,
) : HttpInterceptor {
    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse =
        proceedWithHeaders(chain, request)

    private suspend fun proceedWithHeaders(
        chain: HttpInterceptorChain,
        request: HttpRequest,
    ): HttpResponse =
        request
            .newBuilder()
            .addHeaders(
                buildList {
                    add(HttpHeader("accept", "application/json"))
                    add(HttpHeader("content-type", "application/json"))
                    add(HttpHeader("user-agent", userAgent.value))

                    // System headers are appended after the three fixed ones, in the map's
                    // iteration order, so an empty map adds nothing extra.
                    addAll(posSystemHeaders.map { (name, value) -> HttpHeader(name, value) })
                },
            ).let { chain.proceed(it.build()) }
}

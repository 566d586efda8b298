/*
 * Assembles an ApolloClient for one shop endpoint. It adds the auth and request-header HTTP
 * interceptors, a logging interceptor and, when a builder is supplied, a Flipper interceptor.
 */
package com.shopify.pos.checkout.internal.network.apollo

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.annotations.ApolloExperimental
import com.shopify.pos.checkout.ShopDomain
import com.shopify.pos.checkout.UserAgent
import com.shopify.pos.checkout.internal.Authenticator

internal class ApolloClientBuilder(
    private val flipperApolloInterceptorBuilder: FlipperApolloInterceptorBuilder? = null,
) {
    @OptIn(ApolloExperimental::class)
    fun build(
        shopDomain: ShopDomain,
        authenticator: Authenticator,
        path: String,
        customHeaderTokenKey: String? = null,
        userAgent: UserAgent,
        posSystemHeaders: Map<String, String>,
    ): ApolloClient {
        val endpoint = "https://${shopDomain.value.trim('/')}$path"
        return ApolloClient.Builder().serverUrl(endpoint)
            .addHttpInterceptor(ApolloAuthInterceptor(authenticator, customHeaderTokenKey))
            .addHttpInterceptor(
                ApolloRequestHeadersInterceptor(userAgent, posSystemHeaders)
            )
            .apply {
                // listOfNotNull drops the Flipper entry when no builder was given, which leaves
                // only the logger.
                addInterceptors(
                    listOfNotNull(
                        flipperApolloInterceptorBuilder?.build(endpoint),
                        ApolloLoggerInterceptor()
                    )
                )
            }
            .build()
    }
}

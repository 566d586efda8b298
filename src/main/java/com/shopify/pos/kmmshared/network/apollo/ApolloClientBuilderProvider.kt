package com.shopify.pos.kmmshared.network.apollo

import io.ktor.http.HttpStatusCode

/**
 * Provides access to the ApolloClientBuilder implementation which is used by consumers of the KMMShared library.
 * Takes in the list of HTTP status codes on which the access token is refreshed and the request retried.
 *
 */
object ApolloClientBuilderProvider {
    /**
     * Each call builds a new instance; the codes are fixed for every client it builds.
     */
    fun createApolloClientBuilder(authRefreshAuthCodes : List<HttpStatusCode>): ApolloClientBuilder {
        return ApolloClientBuilderImpl(authRefreshAuthCodes)
    }
}

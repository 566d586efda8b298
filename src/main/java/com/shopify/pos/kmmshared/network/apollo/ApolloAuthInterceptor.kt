package com.shopify.pos.kmmshared.network.apollo

import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import com.shopify.pos.kmmshared.internal.Logger
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Apollo GraphQL interceptor that handles authentication token management.
 *
 * This interceptor is responsible for:
 * - Adding authentication headers to requests
 * - Managing token refresh when authentication fails
 * - Coordinating token access across concurrent requests
 *
 * The interceptor uses a mutex to ensure thread-safe token access and supports
 * automatic token refresh on the configured HTTP status codes.
 */
class ApolloAuthInterceptor(
    private val authenticator: Authenticator,
    private val refreshAuthCodes: List<HttpStatusCode>,
    private val customHeaderTokenKey: String?
) : HttpInterceptor {

    /**
     * Thread-safe mutex for coordinating access to token operations.
     * Ensures that only one token retrieval happens at a time
     * when multiple concurrent requests need authentication.
     */
    private val mutex = Mutex()

    /**
     * Identity tokens go out as a Bearer value, others as the raw token; a custom header key
     * replaces either default name.
     */
    private suspend fun proceedWithToken(
        chain: HttpInterceptorChain,
        request: HttpRequest,
        token: AccessToken
    ): HttpResponse {
        // Add the auth header and return the response
        if (token.isIdentity) {
            return chain.proceed(
                request.newBuilder().addHeader(
                    customHeaderTokenKey ?: "Authorization",
                    "Bearer ${token.value}"
                ).build()
            )
        }
        return chain.proceed(
            request.newBuilder().addHeader(
                customHeaderTokenKey ?: "X-Shopify-Access-Token",
                token.value
            ).build()
        )
    }

    /**
     * Intercepts Apollo GraphQL requests to add authentication headers and handle token refresh.
     *
     * This method:
     * 1. Retrieves the current authentication token
     * 2. Adds the token to the request headers
     * 3. Executes the request
     * 4. If the response matches configured refresh codes:
     *    - Triggers token refresh via the authenticator
     *    - Retries the original request with the new token
     * 5. Returns the final response
     *
     * The method uses a mutex to ensure thread-safe token access across concurrent requests.
     *
     * @param request The original GraphQL request to process
     * @param chain The interceptor chain for request continuation
     * @return The response from the GraphQL server, potentially from a retried request
     */
    override suspend fun intercept(
        request: HttpRequest,
        chain: HttpInterceptorChain
    ): HttpResponse {
        // The lock covers only the token read; the request itself runs outside it, so concurrent
        // calls are not serialized.
        val token = mutex.withLock {
            authenticator.getToken()
        }
        var response = proceedWithToken(chain, request, token)
        // Compares the integer codes, so any configured HttpStatusCode matching the numeric status
        // triggers a refresh; an empty list never refreshes.
        if (refreshAuthCodes.map { it.value }.contains(response.statusCode)) {
            // Retries at most once: the second response is returned even if it is another refresh
            // code.
            Logger.info(
                "ApolloAuthInterceptor",
                "Got ${response.statusCode}. Refreshing the access token"
            )
            // Refresh the access token as the currently used access token was rejected
            authenticator.refreshToken(response.statusCode)
            // Get the new access token and retry the request
            val newToken = mutex.withLock {
                // Read again after refresh so the retry carries the new token rather than the
                // rejected one.
                authenticator.getToken()
            }
            // Reuses the original request, so the header is added fresh rather than on top of the
            // previous one.
            response = proceedWithToken(chain, request, newToken)
        }
        return response
    }

}

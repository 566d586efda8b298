package com.shopify.pos.checkout.internal.network.apollo

import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import com.shopify.pos.checkout.AccessToken
import com.shopify.pos.checkout.internal.Authenticator
import com.shopify.pos.checkout.internal.Logger
import java.net.HttpURLConnection
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Interceptor attaches accessToken to each request with two different header key
 * depending on whether or not the token is an actual _access token_ or a custom _identity_
 * token.
 *
 * If the request fails authentication, the token is refreshed and the request is retried.
 *
 * @param authenticator to be used for token refresh on failure.
 * @param customHeaderTokenKey used to supply a custom header key to use in the request for authentication.
 */
internal class ApolloAuthInterceptor(
    private val authenticator: Authenticator,
    private val customHeaderTokenKey: String?,
) : HttpInterceptor {

    /**
     * Identity tokens are sent as "Bearer <value>" under Authorization. Access tokens are sent raw
     * under X-Shopify-Access-Token. A custom header key replaces either header name but keeps the
     * matching value format.
     */
    private suspend fun proceedWithToken(
        chain: HttpInterceptorChain,
        request: HttpRequest,
        token: AccessToken
    ): HttpResponse {
        return when {
            token.isIdentity -> {
                chain.proceed(
                    request.newBuilder()
                        .addHeader(customHeaderTokenKey ?: "Authorization", "Bearer ${token.value}")
                        .build()
                )
            }
            else -> {
                chain.proceed(
                    request.newBuilder()
                        .addHeader(customHeaderTokenKey ?: "X-Shopify-Access-Token", token.value)
                        .build()
                )
            }
        }
    }

    override fun dispose() {
        super.dispose()
    }

    private val mutex = Mutex()

    /**
     * Only the token reads are serialized by the mutex. The refresh call and the network calls run
     * outside it, so concurrent requests may each trigger their own refresh.
     */
    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        val token = mutex.withLock {
            authenticator.token
        }
        val response = proceedWithToken(chain, request, token)
        // A 400 response is treated as an auth failure here, together with 401 and 403.
        if (response.statusCode in listOf(
                HttpURLConnection.HTTP_BAD_REQUEST,
                HttpURLConnection.HTTP_UNAUTHORIZED,
                HttpURLConnection.HTTP_FORBIDDEN
            )) {
            Logger.info(
                tag = "ApolloAuthInterceptor",
                message = "Got ${response.statusCode}. Refreshing the access token"
            )
            // The retry happens once, and its response is returned whatever its status is, so a
            // failing token cannot loop.
            authenticator.refreshToken(response.statusCode)

            val newToken = mutex.withLock {
                authenticator.token
            }
            return proceedWithToken(chain, request, newToken)
        } else {
            return response
        }
    }

}

package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.AccessToken
import com.shopify.pos.checkout.internal.Authenticator
import com.shopify.pos.checkout.internal.Logger
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Custom interceptor to refresh token if response code is 400, 401 or 403.
 */
internal class AuthInterceptor(
    private val authenticator: Authenticator
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val currentToken = authenticator.getToken()
        var response = chain.proceed(chain.request().withAuthHeader(currentToken))

        // Since we don't know if the token was updated during the call, we capture the current token and compare it
        // to a most recent one before we attempt a refresh.
        if (currentToken.isIdentity && (response.code == 400 || response.code == 401 || response.code == 403)) {
            Logger.debug("CheckoutAuthInterceptor", "Interceptor Received ${response.code}")
            // Refresh only if no other call replaced the token meanwhile; otherwise the newer
            // token is reused without a second refresh.
            if (currentToken == authenticator.getToken()) {
                Logger.info("CheckoutAuthInterceptor", "Attempting to Refresh Token")
                // Interceptors run synchronously on the OkHttp thread, so the suspending refresh
                // blocks this call until it finishes.
                runBlocking {
                    authenticator.refreshToken(response.code)
                }
            }

            val refreshedToken = authenticator.getToken()
            // A retry happens only when the token actually changed and is non-empty; otherwise the
            // original error response is returned unchanged.
            if (currentToken != refreshedToken && refreshedToken.value.isNotEmpty()) {
                Logger.debug("CheckoutAuthInterceptor", "Continuing intercepted call")
                // The first response must be closed before proceeding again, or its connection and
                // body stay held.
                response.close()
                response = chain.proceed(chain.request().withAuthHeader(refreshedToken))
            } else {
                Logger.info("CheckoutAuthInterceptor", "Token Refresh failed")
            }
        }

        return response
    }

    /**
     * Identity tokens go in a Bearer Authorization header; any other token goes in
     * X-Shopify-Access-Token. header() replaces an existing value.
     */
    private fun Request.withAuthHeader(accessToken: AccessToken): Request {
        val (name, value) = if (accessToken.isIdentity) {
            "Authorization" to "Bearer ${accessToken.value}"
        } else {
            "X-Shopify-Access-Token" to accessToken.value
        }
        return newBuilder().header(name, value).build()
    }
}

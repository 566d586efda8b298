/*
 * Holds the current access token and coordinates refreshing it: refreshToken asks the delegate to
 * start a refresh, then suspends until updateToken supplies a token or 25 seconds pass. A mutex
 * serializes refreshes, so callers that fail together trigger one delegate call, and the later
 * callers return the already changed token.
 */
package com.shopify.pos.kmmshared.network.apollo

import com.shopify.pos.kmmshared.internal.Logger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class AuthenticatorImpl(
    private var accessToken: AccessToken,
    private val refreshTokenDelegate: (Int) -> Unit,
) : Authenticator {
    companion object {
        private const val ACCESS_TOKEN_LOCK_TIMEOUT_MS = 25000L
    }

    private val accessTokenLock = Mutex()
    private var deferredRefreshToken = CompletableDeferred<AccessToken>()

    override fun getToken(): AccessToken
        = accessToken

    override suspend fun refreshToken(failedHttpResponse: Int): AccessToken {
        // Captured before locking so a caller queued behind another refresh can detect that the
        // token changed meanwhile.
        val expiredAccessToken = accessToken

        accessTokenLock.withLock {
            // Access token has been updated by another party
            if (accessToken.value.isNotEmpty() && expiredAccessToken != accessToken) {
                Logger.info("KMMSharedAuthenticator", "Token already refreshed $expiredAccessToken $accessToken")
            } else {
                // Read before invoking the delegate, so an updateToken during that call completes
                // this instance rather than a replacement.
                val pendingRefreshToken = deferredRefreshToken
                refreshTokenDelegate.invoke(failedHttpResponse)

                // On timeout the old token is kept and returned.
                withTimeoutOrNull(ACCESS_TOKEN_LOCK_TIMEOUT_MS) {
                    accessToken = pendingRefreshToken.await()

                    Logger.info("KMMSharedAuthenticator", "Token successfully refreshed")
                }
            }
        }

        return accessToken
    }

    override fun updateToken(accessToken: AccessToken) {
        this.accessToken = accessToken
        deferredRefreshToken.complete(accessToken)
        // A fresh deferred makes the next refresh wait for a new token instead of reusing this
        // completed one.
        deferredRefreshToken = CompletableDeferred()
    }
}

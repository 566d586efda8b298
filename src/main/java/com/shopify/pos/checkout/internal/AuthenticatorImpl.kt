/*
 * Serializes token refreshes with a mutex: refreshToken asks the delegate for a new token, then
 * suspends until updateToken completes the shared CompletableDeferred. updateToken then installs a
 * fresh deferred for the next refresh.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.AccessToken
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class AuthenticatorImpl(
    accessToken: AccessToken,
    private val refreshTokenDelegate: (requestId: Int) -> Unit
) : Authenticator {
    override fun getToken(): AccessToken = accessToken

    internal var accessToken: AccessToken = accessToken
    private val accessTokenLock = Mutex()
    internal var deferredRefreshToken = CompletableDeferred<AccessToken>()

    override suspend fun refreshToken(requestId: Int): AccessToken {
        // Read before the lock, so a caller queued behind another refresh sees the changed token
        // and returns it without asking again.
        val currentToken = accessToken

        accessTokenLock.withLock {
            if (accessToken.value.isNotEmpty() && currentToken != accessToken) {
                Logger.info("CheckoutAuthenticator", "Token already refreshed $currentToken $accessToken")
                return accessToken
            }

            // Captured before the delegate runs, because updateToken replaces deferredRefreshToken
            // right after completing it.
            val pendingRefreshToken = deferredRefreshToken
            refreshTokenDelegate(requestId)

            // If no token arrives within 25 seconds, the previous token is returned.
            withTimeoutOrNull(ACCESS_TOKEN_LOCK_TIMEOUT_MS) {
                accessToken = pendingRefreshToken.await()
                Logger.info("CheckoutAuthenticator", "Token successfully refreshed")
            }
            return accessToken
        }
    }

    override fun updateToken(accessToken: AccessToken) {
        this.accessToken = accessToken
        deferredRefreshToken.complete(accessToken)
        deferredRefreshToken = CompletableDeferred()
    }

    companion object {
        private const val ACCESS_TOKEN_LOCK_TIMEOUT_MS = 25000L
    }
}

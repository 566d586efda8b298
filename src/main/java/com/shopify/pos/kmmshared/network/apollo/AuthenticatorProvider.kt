/*
 * Builds the default Authenticator by passing the token and refresh delegate straight to
 * AuthenticatorImpl.
 */
package com.shopify.pos.kmmshared.network.apollo

object AuthenticatorProvider {
    fun createAuthenticator(
        accessToken: AccessToken,
        refreshAuthTokenDelegate: (Int) -> Unit,
    ): Authenticator =
        AuthenticatorImpl(
            accessToken = accessToken,
            refreshTokenDelegate = refreshAuthTokenDelegate,
        )
}

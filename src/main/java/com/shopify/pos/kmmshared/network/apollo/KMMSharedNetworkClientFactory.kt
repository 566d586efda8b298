/*
 * Holds one process-wide network setup. initialize stores the config, builds an authenticator from
 * the config's access token and the refresh delegate, and builds an Apollo client builder from the
 * given status codes. Afterwards, updateAccessToken swaps the authenticator's token, and
 * buildAdminApolloClient joins shop domain, user agent, authenticator, headers and interceptors
 * into a client. Both of those require initialize to have completed first.
 */
package com.shopify.pos.kmmshared.network.apollo

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.shopify.pos.kmmshared.internal.Logger
import io.ktor.http.HttpStatusCode
import java.util.concurrent.atomic.AtomicBoolean

object KMMSharedNetworkClientFactory {

    /**
     * These lateinit fields are assigned only in initialize, so reading one earlier throws; the
     * check calls guard against that.
     */
    private lateinit var config: KMMSharedModuleConfig
    private lateinit var authenticator: Authenticator
    /**
     * Becomes true only as the last step of initialize, so if a provider throws partway, the flag
     * stays false and initialize may be called again.
     */
    private val initialized: AtomicBoolean = AtomicBoolean(false)

    //  ---------- graphQL ----------
    private lateinit var apolloClientBuilder: ApolloClientBuilder

    private var refreshAuthTokenDelegate: ((Int)->Unit)? = null

    fun initialize(
        config: KMMSharedModuleConfig,
        authRefreshAuthCodes: List<HttpStatusCode> = listOf(
            HttpStatusCode.BadRequest,
            HttpStatusCode.Unauthorized,
            HttpStatusCode.Forbidden
        ),
        refreshAuthTokenDelegate: (Int)->Unit

    ): KMMSharedNetworkClientFactory {

        // A repeat call logs and then throws instead of replacing the existing authenticator and
        // builder.
        if (initialized.get()) {
            Logger.info("KMMSharedNetworkClientFactory", "KMMSharedNetworkClientFactory already initialized")
            throw IllegalArgumentException("KMMSharedNetworkClientFactory already initialized")
        }

        // -------- initialize config ----------
        this.config = config
        this.refreshAuthTokenDelegate = refreshAuthTokenDelegate

        // -------- initialize Authenticator
        authenticator =
            AuthenticatorProvider.createAuthenticator(
                accessToken = config.accessToken,
                refreshAuthTokenDelegate = refreshAuthTokenDelegate
            )

        //  -------- initialize GraphQL network client --------
        apolloClientBuilder = ApolloClientBuilderProvider
            .createApolloClientBuilder(
                authRefreshAuthCodes = authRefreshAuthCodes
            )

        Logger.info("KMMSharedNetworkClientFactory", "Initialized KMMSharedNetworkClientFactory")
        initialized.set(true)

        // Returning the singleton lets callers chain calls such as isInitialized after setup.
        return this
    }

    fun isInitialized(): Boolean {
        return initialized.get()
    }

    fun updateAccessToken(accessToken: AccessToken) {
        // check throws IllegalStateException when initialize has not completed.
        check(isInitialized())

        authenticator.updateToken(accessToken)
    }

    /**
     * Creates an authenticated ApolloClient for the Admin API.
     *
     * @param additionalHeaders Headers to add to the request
     * @return An authenticated instance of ApolloClient
     */
    fun buildAdminApolloClient(
        path: String = "/admin/api/unversioned/graphql",
        additionalHeaders: Map<String, String>,
        interceptors: List<ApolloInterceptor>?
    ): ApolloClient {
        check(isInitialized())
        return apolloClientBuilder.build(
            shopDomain = config.shopDomain,
            authenticator = authenticator,
            path = path,
            additionalHeaders = additionalHeaders,
            userAgent = config.userAgent,
            interceptors = interceptors
        )
    }
}

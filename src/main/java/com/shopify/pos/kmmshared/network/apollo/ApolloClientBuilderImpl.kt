/*
 * Builds an Apollo client for one shop. It forms the HTTPS endpoint, installs the auth interceptor
 * ahead of the request-headers interceptor, and then appends any caller interceptors.
 */
package com.shopify.pos.kmmshared.network.apollo

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.shopify.pos.kmmshared.internal.Logger
import io.ktor.http.HttpStatusCode

class ApolloClientBuilderImpl(private val authRefreshCodes : List<HttpStatusCode>) : ApolloClientBuilder(authRefreshCodes) {
  override fun build(
      shopDomain: ShopDomain,
      authenticator: Authenticator,
      path: String,
      customHeaderTokenKey: String?,
      userAgent: UserAgent,
      additionalHeaders : Map<String,String>,
      interceptors: List<ApolloInterceptor>?
  ): ApolloClient {
    val serverUrl = "https://${shopDomain.value.trim('/')}$path"
    Logger.info("ApolloClientBuilderImpl","building apollo client object with server url as $serverUrl")
    val apolloClientBuilder = ApolloClient.Builder()
        .serverUrl(serverUrl)
        .addHttpInterceptor(ApolloAuthInterceptor(authenticator, authRefreshCodes, customHeaderTokenKey))
        .addHttpInterceptor(
            ApolloRequestHeadersInterceptor(userAgent,additionalHeaders)
        )
    // Null adds nothing; these are operation-level interceptors, separate from the HTTP ones
    // above.
    interceptors?.forEach{
      apolloClientBuilder.addInterceptor(it)
    }
    return apolloClientBuilder.build()
  }
}

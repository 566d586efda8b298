package com.shopify.pos.kmmshared.network.apollo

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import io.ktor.http.HttpStatusCode

/**
 * Abstract factory class for building Apollo GraphQL client instances.
 *
 * This builder provides a configurable approach to creating Apollo clients with:
 * - Authentication mechanisms and token management
 * - Automatic retry and token refresh behavior
 * - Custom interceptors and headers
 * - User agent configuration
 */
public abstract class ApolloClientBuilder(
    authRefreshCodes: List<HttpStatusCode>
) {

  /**
   * Builds a configured Apollo GraphQL client instance.
   *
   * @param shopDomain The target domain for GraphQL requests.
   * @param authenticator Manages authentication tokens for requests
   * @param path GraphQL endpoint path
   * @param customHeaderTokenKey Optional custom HTTP header name for token. Default (when not passed) is:
   *                             Authorization for identity tokens, X-Shopify-Access-Token otherwise
   * @param userAgent Client user agent information specific to POS and app running POS
   * @param additionalHeaders Extra headers added to every request
   * @param interceptors Custom Apollo interceptors for request/response processing
   * @return Configured Apollo GraphQL client instance
   *
   * The builder creates a client that:
   * - Handles authentication and token management
   * - Supports custom retry and refresh behaviors
   * - Processes requests through provided interceptors
   * - Uses appropriate user agent headers
   */
  public abstract fun build(
      shopDomain: ShopDomain,
      authenticator: Authenticator,
      path: String,
      customHeaderTokenKey: String? = null,
      userAgent: UserAgent,
      additionalHeaders : Map<String,String>,
      interceptors: List<ApolloInterceptor>?
  ): ApolloClient
}

/*
 * Builds and hands out the network clients for checkout work from one set of shop, auth and header
 * settings. A shared OkHttp client gets user-agent, POS header and optional logging interceptors.
 * A lazily built Retrofit instance adds auth, feature headers and longer timeouts on a copy of
 * that client, while a second Retrofit reuses its base URL and converter on the plain client for
 * card calls. Two Apollo clients point at the checkout and admin GraphQL paths. Each accessor
 * wraps one of these in an API implementation, most of them making a new wrapper per call, while
 * the negotiate API is built once and shared with the draft checkout API.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.apollographql.apollo3.ApolloClient
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.shopify.pos.checkout.HttpLogLevel
import com.shopify.pos.checkout.ShopDomain
import com.shopify.pos.checkout.UserAgent
import com.shopify.pos.checkout.internal.Authenticator
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.network.apollo.ApolloClientBuilder
import com.shopify.pos.checkout.internal.network.checkoutOne.AdminApi
import com.shopify.pos.checkout.internal.network.checkoutOne.AdminApiImpl
import com.shopify.pos.checkout.internal.network.checkoutOne.AdminE2EApi
import com.shopify.pos.checkout.internal.network.checkoutOne.AdminE2EApiImpl
import com.shopify.pos.checkout.internal.network.checkoutOne.C1CheckoutApi
import com.shopify.pos.checkout.internal.network.checkoutOne.C1CheckoutApiImpl
import com.shopify.pos.checkout.internal.network.checkoutOne.C1DraftCheckoutApi
import com.shopify.pos.checkout.internal.network.checkoutOne.C1DraftCheckoutApiImpl
import com.shopify.pos.checkout.internal.network.checkoutOne.C1ExchangeCheckoutApi
import com.shopify.pos.checkout.internal.network.checkoutOne.C1ExchangeCheckoutApiImpl
import com.shopify.pos.checkout.internal.network.checkoutOne.C1NegotiateApi
import com.shopify.pos.checkout.internal.network.checkoutOne.C1NegotiateApiImpl
import com.shopify.pos.checkout.taxengine.internal.network.TaxesApi
import com.shopify.pos.checkout.taxengine.internal.network.TaxesApiImpl
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

private const val MODULE_TAG = "ApiFactory"

internal class ApiFactoryImpl(
    private val authenticator: Authenticator,
    shopDomain: ShopDomain,
    userAgent: UserAgent,
    httpLogLevel: HttpLogLevel = HttpLogLevel.BODY,
    httpClientBuilder: OkHttpClient.Builder,
    apolloClientBuilder: ApolloClientBuilder,
    posSystemHeaders: Map<String, String>,
) : ApiFactory {
    /**
     * Interceptors run in the order they are added: the user-agent is set first, then POS headers
     * are appended, then logging (when enabled) sees both. OkHttp's addInterceptor changes the
     * passed builder itself, so the caller's builder also holds these interceptors afterwards.
     */
    private val apiHttpClient: OkHttpClient = httpClientBuilder
        .withUserAgentInterceptor(userAgent)
        .withShopifyPOSHeadersInterceptor(posSystemHeaders)
        .withLogInterceptor(httpLogLevel)
        .build()

    /**
     * Both Apollo clients share auth, user agent and POS headers and differ only by path; this one
     * backs the C1 negotiate, checkout, draft and exchange APIs.
     */
    private val c1ApolloClient: ApolloClient = apolloClientBuilder.build(
        shopDomain = shopDomain,
        authenticator = authenticator,
        path = "/checkouts/unstable/graphql",
        userAgent = userAgent,
        posSystemHeaders = posSystemHeaders
    )

    /**
     * Serves the admin, admin E2E and taxes APIs.
     */
    private val adminApolloClient: ApolloClient = apolloClientBuilder.build(
        shopDomain = shopDomain,
        authenticator = authenticator,
        path = "/admin/api/unversioned/graphql",
        userAgent = userAgent,
        posSystemHeaders = posSystemHeaders
    )

    /**
     * Properties equal to their defaults are left out of request bodies, unknown response fields
     * are skipped rather than failing decoding, relaxed JSON input is accepted, and NaN or
     * Infinity may appear in numbers.
     */
    private val json = Json {
        encodeDefaults = false
        ignoreUnknownKeys = true
        isLenient = true
        useAlternativeNames = false
        allowSpecialFloatingPointValues = true
    }

    /**
     * Lazy, so the derived OkHttp client is only built when a Retrofit API is first requested.
     * newBuilder keeps the shared interceptors and appends auth and feature headers after them;
     * the 60 s read and 30 s connect timeouts apply only to this client.
     */
    private val checkoutRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://${shopDomain.value}")
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .client(
                apiHttpClient.newBuilder()
                    .addInterceptor(AuthInterceptor(authenticator))
                    .withShopifyFeatureHeadersInterceptor()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .build()
            )
            .build()
    }

    // Same setup as checkoutRetrofit, but on the plain client without auth and feature headers
    private val cardSyncRetrofit: Retrofit by lazy {
        // newBuilder keeps the base URL and JSON converter; reading this property forces
        // checkoutRetrofit to be built first.
        checkoutRetrofit.newBuilder()
            .client(apiHttpClient)
            .build()
    }

    /**
     * Kept as a Lazy value rather than a delegate so both c1NegotiateApi() and
     * c1DraftCheckoutApi() read the same instance through .value.
     */
    private val c1NegotiateApi: Lazy<C1NegotiateApiImpl> = lazy {
        C1NegotiateApiImpl(
            client = c1ApolloClient,
        )
    }

    /**
     * Returns the same instance on every call.
     */
    override fun c1NegotiateApi(): C1NegotiateApi = c1NegotiateApi.value

    /**
     * A new wrapper is made on every call; only the Apollo client underneath is shared.
     */
    override fun c1CheckoutApi(): C1CheckoutApi =
        C1CheckoutApiImpl(
            client = c1ApolloClient,
        )

    /**
     * The draft API receives the same negotiate instance that c1NegotiateApi() returns.
     */
    override fun c1DraftCheckoutApi(): C1DraftCheckoutApi =
        C1DraftCheckoutApiImpl(
            client = c1ApolloClient,
            negotiateApi = c1NegotiateApi.value,
        )

    override fun c1ExchangeCheckoutApi(): C1ExchangeCheckoutApi =
        C1ExchangeCheckoutApiImpl(
            client = c1ApolloClient,
        )

    /**
     * Each Retrofit accessor creates a fresh service proxy and wrapper per call, all on the
     * authenticated client with feature headers.
     */
    override fun checkoutApi(): CheckoutApi =
        CheckoutRetrofitApi(checkoutRetrofit.create(CheckoutRetrofitService::class.java))

    override fun checkoutPaymentApi(): CheckoutPaymentApi =
        CheckoutPaymentRetrofitApi(checkoutRetrofit.create(CheckoutPaymentRetrofitService::class.java))

    override fun draftCheckoutApi(): DraftCheckoutApi =
        DraftCheckoutRetrofitApi(checkoutRetrofit.create(DraftCheckoutRetrofitService::class.java))

    override fun orderApi(): OrderApi =
        OrderRetrofitApi(checkoutRetrofit.create(OrderRetrofitService::class.java))

    override fun orderPaymentApi(): OrderPaymentApi =
        OrderPaymentRetrofitApi(checkoutRetrofit.create(OrderPaymentRetrofitService::class.java))

    override fun signatureApi(): SignatureApi =
        SignatureRetrofitApi(checkoutRetrofit.create(SignatureRetrofitService::class.java))

    /**
     * The only Retrofit API on the client without AuthInterceptor, feature headers or the longer
     * timeouts.
     */
    override fun cardApi(): CardApi =
        CardRetrofitApi(cardSyncRetrofit.create(CardRetrofitService::class.java))

    override fun adminApi(): AdminApi =
        AdminApiImpl(
            client = adminApolloClient
        )

    override fun adminE2EApi(): AdminE2EApi =
        AdminE2EApiImpl(
            client = adminApolloClient
        )

    override fun taxesApi(): TaxesApi =
        TaxesApiImpl(
            apolloClient = adminApolloClient
        )

    /**
     * The when is exhaustive, so a new HttpLogLevel value will not compile until it is mapped
     * here.
     */
    private val HttpLogLevel.toOkHttpLogLevel: HttpLoggingInterceptor.Level
        get() = when (this) {
            HttpLogLevel.NONE -> HttpLoggingInterceptor.Level.NONE
            HttpLogLevel.BASIC -> HttpLoggingInterceptor.Level.BASIC
            HttpLogLevel.HEADERS -> HttpLoggingInterceptor.Level.HEADERS
            HttpLogLevel.BODY -> HttpLoggingInterceptor.Level.BODY
        }

    /**
     * NONE adds nothing; any level from BASIC up adds one interceptor at the matching OkHttp
     * level, BODY being the constructor's default.
     */
    private fun OkHttpClient.Builder.withLogInterceptor(
        logLevel: HttpLogLevel
    ): OkHttpClient.Builder =
        if (logLevel.isAtLeast(HttpLogLevel.BASIC)) {
            val logger = HttpLoggingInterceptor {
                Logger.debug(MODULE_TAG, it)
            }.setLevel(logLevel.toOkHttpLogLevel)
            // Added as an application interceptor so the log shows the request before the auth
            // and feature header interceptors, which are added later, have run.
            addInterceptor(logger)
        } else {
            this
        }

    /**
     * Used only on the authenticated Retrofit client, so the card and Apollo clients never get
     * these headers.
     */
    private fun OkHttpClient.Builder.withShopifyFeatureHeadersInterceptor(): OkHttpClient.Builder {
        return addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // Matches a whole path segment, e.g. "/api/checkouts" gets the version header while
            // "/cards" does not.
            if (chain.request().url.pathSegments.contains("api")) {
                request.addHeader("X-Shopify-Checkout-Version", "2016-09-03")
            }
            // addHeader appends rather than replaces, so a key with two values produces two header
            // lines.
            for ((key, values) in HttpRequestUtil.INSTANCE.getSHOPIFY_CHECKOUT_HEADERS()) {
                for (value in values) {
                    request.addHeader(key, value)
                }
            }
            chain.proceed(request.build())
        }
    }

    /**
     * Names already on the request are not replaced; both values are sent. An empty map leaves the
     * request unchanged.
     */
    private fun OkHttpClient.Builder.withShopifyPOSHeadersInterceptor(
        additionalHeaders: Map<String, String>
    ): OkHttpClient.Builder {
        return addInterceptor { chain ->
            val request = chain.request().newBuilder()
            additionalHeaders.forEach { (name, value) ->
                request.addHeader(name, value)
            }
            chain.proceed(request.build())
        }
    }

    /**
     * header() replaces any existing user-agent, so exactly one is sent whatever the caller set.
     */
    private fun OkHttpClient.Builder.withUserAgentInterceptor(
        userAgent: UserAgent
    ): OkHttpClient.Builder =
        addInterceptor { chain ->
            val newRequest = chain.request().newBuilder()
                .header("user-agent", userAgent.value)
                .build()

            chain.proceed(newRequest)
        }
}

/**
 * Mirrors the constructor, including the BODY log default, so callers can obtain the ApiFactory
 * interface without naming the implementation.
 */
internal fun ApiFactory(
    authenticator: Authenticator,
    shopDomain: ShopDomain,
    userAgent: UserAgent,
    httpLogLevel: HttpLogLevel = HttpLogLevel.BODY,
    httpClientBuilder: OkHttpClient.Builder,
    apolloClientBuilder: ApolloClientBuilder,
    posSystemHeaders: Map<String, String>,
): ApiFactory = ApiFactoryImpl(
    authenticator = authenticator,
    shopDomain = shopDomain,
    userAgent = userAgent,
    httpLogLevel = httpLogLevel,
    httpClientBuilder = httpClientBuilder,
    apolloClientBuilder = apolloClientBuilder,
    posSystemHeaders = posSystemHeaders
)

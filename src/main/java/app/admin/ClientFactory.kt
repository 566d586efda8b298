package app.admin

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.annotations.ApolloExperimental
import com.apollographql.apollo3.api.http.HttpHeader
import app.jobs.SyncLogger
import client.createClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Every client built here sends JSON Accept headers plus the token's headers; the factories differ
 * only in endpoint and extra headers.
 */
object ClientFactory {
    /**
     * Creates an Apollo client configured for the Admin API.
     * Extends the generic createClient with Admin-specific headers.
     */
    @ApolloExperimental
    fun createAdminClient(
        token: AccessToken,
        userAgent: String,
        locale: String,
        additionalHeaders: Map<String, String> = emptyMap()
    ) = createClient(
        token = token,
        userAgent = userAgent,
        serverUrl = "https://${token.domain}/admin/api/unversioned/graphql",
        additionalHeaders = mapOf("X-Shopify-Override-User-Locale" to locale) + additionalHeaders
    )

    /**
     * Creates a generic Apollo client with the specified configuration.
     * Use this for custom GraphQL endpoints or when you need full control over headers.
     */
    @ApolloExperimental
    fun createClient(
        token: AccessToken?,
        userAgent: String,
        serverUrl: String,
        additionalHeaders: Map<String, String> = emptyMap()
    ) = ApolloClient.Builder()
        .serverUrl(serverUrl)
        .httpHeaders(
            buildMap {
                // Later puts replace earlier keys: token headers override the fixed defaults, and
                // additionalHeaders override both. Matching is by exact map key, so names
                // differing only in case both survive as separate headers.
                put("Accept", "application/json")
                put("Content-Type", "application/json")
                put("X-NativeModule", "NativeSync")
                put("User-Agent", userAgent)
                // A null token adds no auth headers, which leaves the client unauthenticated.
                putAll(token?.headers.orEmpty())
                putAll(additionalHeaders)
            }
                .map { (k, v) -> HttpHeader(k, v) }
        )
        .build()

    /**
     * Creates an Apollo client for compliance operations.
     * Automatically adds compliance-specific headers:
     * - X-Shop-Domain: Admin URL of the shop in question
     * - X-Shopify-Location-Id: Location ID for compliance operations
     * - X-Shopify-Device-Id: Device ID for compliance operations
     *
     * Endpoint is selected based on version parameter:
     * - V1: https://<domain>/graphql
     * - V2: https://<domain>/graphql/v2
     *
     * @param token The access token for authentication
     * @param userAgent The user agent string
     * @param adminDomain The admin domain
     * @param locationId The location ID for compliance operations
     * @param deviceId The device ID for compliance operations
     * @param version The GraphQL API version (defaults to V1)
     */
    @ApolloExperimental
    fun createComplianceClient(
        token: AccessToken,
        userAgent: String,
        adminDomain: String,
        locationId: Long,
        deviceId: Long,
        version: ApiVersion = ApiVersion.V1
    ): ApolloClient {
        // Only the last four characters of the token value are logged, so the full credential
        // never reaches the log.
        SyncLogger.i(
            "NetworkClient", "Created compliance Apollo client",
            hashMapOf(
                "domain" to token.domain,
                "value" to token.value.takeLast(4),
                "type" to token.type.toString(),
                "adminDomain" to adminDomain,
                "locationId" to locationId.toString(),
                "deviceId" to deviceId.toString(),
                "version" to version.toString()
            )
        )

        // The endpoint is built from the token's domain, not adminDomain; adminDomain only feeds
        // the X-Shop-Domain header.
        val endpoint = when (version) {
            ApiVersion.V1 -> "https://${token.domain}/graphql"
            ApiVersion.V2 -> "https://${token.domain}/graphql/v2"
        }

        // These headers are passed last to createClient, so they replace any token header with the
        // same name.
        return createClient(
            token = token,
            userAgent = userAgent,
            serverUrl = endpoint,
            additionalHeaders = mapOf(
                "X-Shop-Domain" to "https://${adminDomain}/admin",
                "X-Shopify-Location-Id" to locationId.toString(),
                "X-Shopify-Device-Id" to deviceId.toString()
            )
        )
    }

    /**
     * Creates a generic HttpClient with the specified user agent.
     * Includes content negotiation for JSON with pretty printing and lenient parsing.
     */
    fun createHttpClient(
        token: AccessToken,
        userAgent: String,
        additionalHeaders: Map<String, String> = emptyMap()
    ) = createClient {
        // Lenient parsing accepts loosely formatted JSON in responses; prettyPrint only changes
        // outgoing bodies.
        install(ContentNegotiation) {
            json(Json {
                prettyPrint = true
                isLenient = true
            })
        }
        // Headers are appended in this order, so a name set twice, e.g. a User-Agent also present
        // in additionalHeaders, goes out with both values rather than one replacing the other.
        defaultRequest {
            token.headers.forEach { (key, value) ->
                header(key, value)
            }
            header("Accept", "application/json")
            header("x-shopify-react-xhr", "1")
            header("User-Agent", userAgent)
            additionalHeaders.forEach { (key, value) ->
                header(key, value)
            }
        }
    }
}

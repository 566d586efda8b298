/*
 * Sends a POST with optional HTTP Digest authentication and returns the response body as text.
 * digestPost tries once without credentials. A 401 with both credentials present passes that
 * response to digestAuthenticatedPost, which parses its WWW-Authenticate challenge into a
 * DigestAuthenticationInfo and sends one retry with an Authorization header. Both paths use one
 * timeout value for connect, socket and the whole request, and accept only status 200. Both also
 * map an empty body to null and record elapsed milliseconds on the RT_REQUEST_DURATION gauge.
 */
package com.shopify.pos.printer.internal.network

import bridge.shopify.pos.instrumentation.MetricName

import com.shopify.pos.instrumentation.metrics.PlatformMeter
import com.shopify.pos.printer.internal.Logger

import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.headers
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode

import kotlinx.datetime.Clock

const val REQUEST_ALGORITHM = "MD5"
const val RANDOM_CNONCE_MIN = 123456
const val RANDOM_CNONCE_MAX = 999999
const val NONCE_COUNT_LENGTH = 8
const val DIGEST_PREFIX = "Digest "

/**
A base implementation of an HTTP client for making POST requests. That handles basic handling of digest authentication
in response to a 401 unauthorized response from the server.
@param client: The HttpClient to use for the request
@param url: The URL to make the request to
@param body: The body of the request
@param username: The username to use for digest authentication
@param password: The password to use for digest authentication
@param timeoutMillis: The timeout for the request in milliseconds
@return The response body as a string or null if the request failed
 */
suspend fun digestPost(
    client: HttpClient,
    url: String,
    body: Any,
    username: String? = null,
    password: String? = null,
    timeoutMillis: Long = 5000L
): String? {
    // Only the 200 branch below uses this start time; a digest retry times itself from its own
    // start.
    val start = Clock.System.now()
    val httpResponse: HttpResponse = client.preparePost {
        url(url)
        setBody(body)

        // One value caps connect time, socket inactivity and total request time, so the default
        // allows 5000 ms overall.
        timeout {
            connectTimeoutMillis = timeoutMillis
            socketTimeoutMillis = timeoutMillis
            requestTimeoutMillis = timeoutMillis
        }
    }.execute()

    // Both 401 checks come before the general non-200 check, so a 401 without credentials throws
    // rather than returning null; any status other than exactly 200, such as 204, yields null.
    when {
        httpResponse.status == HttpStatusCode.Unauthorized && username != null && password != null -> {
            return digestAuthenticatedPost(client, url, body, httpResponse, username, password, timeoutMillis)
        }

        httpResponse.status == HttpStatusCode.Unauthorized && (username == null || password == null) -> {
            // No credentials were supplied, so the 401 cannot be answered
            throw ClientRequestException(httpResponse, "Unauthorized")
        }

        httpResponse.status != HttpStatusCode.OK -> {
            return null
        }

        else -> {
            // Record how long the request took
            val end = Clock.System.now()
            // A request that took 1.25 s is observed as 1250.0; the end time is taken before
            // bodyAsText, so reading the body is not counted.
            val delta = end - start
            val gauge = PlatformMeter.gauge(MetricName.RT_REQUEST_DURATION)
            gauge.observe(delta.inWholeMilliseconds.toDouble())
            // extract the body as a string
            val bodyString = httpResponse.bodyAsText()

            if (bodyString.isEmpty()) {
                return null
            }

            return bodyString
        }
    }
}

/**
 * A missing WWW-Authenticate header returns null, while a header that fromHeader rejects is logged
 * and thrown as IllegalArgumentException.
 */
private suspend fun digestAuthenticatedPost(
    client: HttpClient,
    url: String,
    body: Any,
    httpResponse: HttpResponse,
    username: String,
    password: String,
    timeoutMillis: Long
): String? {
    //1. get the WWW-Authenticate header
    val authHeader: String = httpResponse.headers["WWW-Authenticate"] ?: return null
    //2. create a DigestAuthenticationInfo object and fill it from the authHeader

    val authInfo = DigestAuthenticationInfo(url, username, password)
    if (!authInfo.fromHeader(authHeader)) {
        //3. Something isn't right with the authHeader, so we can't continue
        val error = IllegalArgumentException("WWW-Authenticate header is invalid")
        Logger.error("HttpClientDigestPost", "Could not parse WWW-Authenticate header", error)
        throw error
    }
    // Timing restarts here so only the retry is measured, and on this path the end time falls
    // after the body has been read.
    val start = Clock.System.now()
    //4. Make a new request with the authHeader
    val actualResponse = client.preparePost {
        url(url)
        setBody(body)

        headers {
            append(HttpHeaders.Authorization, authInfo.toHeader())
        }

        timeout {
            connectTimeoutMillis = timeoutMillis
            socketTimeoutMillis = timeoutMillis
            requestTimeoutMillis = timeoutMillis
        }
    }.execute()
    // Any non-200 status, including a second 401, returns null; no further retry is made.
    if (actualResponse.status != HttpStatusCode.OK) {
        return null
    }
    //5. return the response body as a string
    val bodyString = actualResponse.bodyAsText()
    val end = Clock.System.now()
    val delta = end - start
    val gauge = PlatformMeter.gauge(MetricName.RT_REQUEST_DURATION)
    gauge.observe(delta.inWholeMilliseconds.toDouble())

    return if (bodyString.isEmpty()) null else bodyString
}

/*
 * Sends a command payload by HTTPS POST to the printer's fpmate.cgi endpoint. performCommand takes
 * the given IP address or falls back to the provider, then builds the URL and fetches credentials
 * only when authenticate is true. It then hands everything, with the timeout, to digestPost on the
 * shared client.
 */
package com.shopify.pos.printer.internal.epsonrt

import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.internal.network.digestPost
import io.ktor.client.HttpClient

internal class EpsonRTApiImpl(
    private val ipAddressProvider: () -> String?,
    private val authenticationProvider: () -> Pair<String?, String?>,
    val httpClient: HttpClient,
) : EpsonRTApi {
    /**
     * Logs a missing address but still returns null, so the caller skips the request instead of
     * throwing.
     */
    private fun getResolvedIpAddress(): String? {
        return ipAddressProvider().also {
            if (it == null) {
                Logger.error(
                    "EpsonRTApi",
                    "No saved IP address",
                    IllegalStateException("No saved IP address"),
                )
            }
        }
    }

    private fun requestUrlWithIpAddress(ipAddress: String): String = "https://$ipAddress/cgi-bin/fpmate.cgi"

    override suspend fun performCommand(
        data: Any,
        ipAddress: String?,
        authenticate: Boolean,
        timeoutMillis: Long,
    ): String? {
        val ipAddress = ipAddress ?: getResolvedIpAddress()
        return if (ipAddress != null) {
            val requestUrl = requestUrlWithIpAddress(ipAddress)
            // Credentials are only sent when authentication is requested
            val (username, password) = if (authenticate) {
                authenticationProvider.invoke()
            } else {
                Pair(null, null)
            }
            return digestPost(httpClient,
                requestUrl,
                data,
                username,
                password,
                timeoutMillis,
            )
        } else {
            // Without an address, no request is made and null is returned.
            null
        }
    }
}

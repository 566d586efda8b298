/*
 * Ties each Star printer model's Wi-Fi credentials to an HTTP client factory for setup, so a
 * config can only be built with credentials of its matching model.
 */
package com.shopify.pos.printer.model

import com.shopify.pos.printer.internal.star.api.StarHttpClient
import com.shopify.pos.printer.internal.star.api.StarUnsafeHttpClient
import io.ktor.client.HttpClient

/**
 * Configuration for Wi-Fi setup of Star printers, pairing the printer's credentials
 * with a provider for the HTTP client used during setup.
 *
 * @see WifiCredentials.Mcw10 for MCW-10 specific credentials.
 * @see WifiCredentials.Tsp100 for TSP100 specific credentials.
 */
public sealed class StarWifiSetupConfig {
    public abstract val credentials: WifiCredentials
    /**
     * Held as a factory rather than a client, so each invocation can produce a new HttpClient.
     */
    internal abstract val httpClientProvider: () -> HttpClient

    /**
     * The Mcw10 config defaults to a StarUnsafeHttpClient provider, while Tsp100 defaults to
     * StarHttpClient.
     */
    public data class Mcw10(
        override val credentials: WifiCredentials.Mcw10,
        override val httpClientProvider: () -> HttpClient = { StarUnsafeHttpClient() },
    ) : StarWifiSetupConfig()

    public data class Tsp100(
        override val credentials: WifiCredentials.Tsp100,
        override val httpClientProvider: () -> HttpClient = { StarHttpClient() },
    ) : StarWifiSetupConfig()
}

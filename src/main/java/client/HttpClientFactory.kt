package client

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp

/**
 * Creates an HTTP client on the OkHttp engine and applies [config] to it.
 */
internal fun createClient(config: HttpClientConfig<*>.() -> Unit): HttpClient =
    HttpClient(OkHttp) {
        // The caller's settings are applied last, on top of the engine's defaults.
        config()
    }

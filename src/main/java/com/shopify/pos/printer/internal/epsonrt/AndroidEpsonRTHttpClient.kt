/*
 * Each call creates a new Ktor client on the OkHttp engine, with engine setup handed to
 * installUnsafeOkHttpEngine.
 */
package com.shopify.pos.printer.internal.epsonrt

import com.shopify.pos.printer.internal.network.installUnsafeOkHttpEngine
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout

/**
 * Builds the HTTP client used to talk to Epson RT printers: OkHttp engine
 * with request timeouts and the unsafe engine setup installed.
 */
internal fun buildEpsonRTHttpClient() = HttpClient(OkHttp) {
    // With no values given here, timeouts stay unset until a request configures them.
    install(HttpTimeout)
    engine {
        installUnsafeOkHttpEngine()
    }
}

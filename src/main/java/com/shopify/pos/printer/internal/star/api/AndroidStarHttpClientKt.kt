/*
 * Builds a Ktor client on the OkHttp engine that encodes and decodes JSON bodies through kotlinx
 * serialization.
 */
package com.shopify.pos.printer.internal.star.api

import com.shopify.pos.printer.internal.network.installUnsafeOkHttpEngine
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

internal fun StarUnsafeHttpClient(): HttpClient = HttpClient(OkHttp) {
    install(ContentNegotiation) {
        // Lenient parsing accepts loosely formatted JSON, and encodeDefaults sends properties even
        // when they equal their default values.
        json(Json {
            prettyPrint = true
            isLenient = true
            encodeDefaults = true
        })
    }
    engine {
        installUnsafeOkHttpEngine()
    }
}

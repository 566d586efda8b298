/*
 * Builds a Ktor HttpClient whose default request carries the fixed Tsp100 Authorization header, so
 * callers need not set it.
 */
package com.shopify.pos.printer.internal.star.api

import io.ktor.client.HttpClient
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders

internal fun StarHttpClient(): HttpClient =
    HttpClient {
        defaultRequest {
            header(HttpHeaders.Authorization, Tsp100ApiRequest.HEADER_AUTHORIZATION)
        }
    }

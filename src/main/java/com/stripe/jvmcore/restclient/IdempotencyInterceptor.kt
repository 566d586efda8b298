package com.stripe.jvmcore.restclient

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that adds an idempotency key header to requests that do not already carry one.
 */
internal class IdempotencyInterceptor(
    private val idempotencyHeader: IdempotencyHeader
) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // An existing key is kept, so a caller that sets its own key can reuse it across retries.
        if (!IdempotencyHeader.hasIdempotencyKey(request.headers) ) {
            val idempotencyHeader = idempotencyHeader.headerEntry()
            request = request.newBuilder()
                .header(idempotencyHeader.first, idempotencyHeader.second)
                .build()
        }

        // Both paths forward exactly one request, with or without the added header.
        return chain.proceed(request)
    }
}

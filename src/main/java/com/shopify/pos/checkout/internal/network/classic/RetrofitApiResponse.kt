/*
 * Converts a Retrofit response into an ApiResponse, reading the error body only on first access
 * and keeping just the first value of each header.
 */
package com.shopify.pos.checkout.internal.network.classic

import retrofit2.Response

internal fun <T> Response<T>.toApiResponse(): ApiResponse<T> =
    ApiResponse(
        statusCode = code(),
        isSuccessful = isSuccessful,
        body = body(),
        errorBody = lazy { errorBody()?.string() ?: "" },
        headers = Headers(headers().toMultimap().mapValues { it.value.first() })
    )

package com.shopify.pos.checkout.internal.network.apollo

import com.apollographql.apollo3.api.http.HttpHeader

/**
 * Used for parsing a [com.apollographql.apollo3.api.ApolloResponse] and populating it with
 * enriched error data.
 */
internal class ApiResponse<T>(
    val status: Status,
    val isSuccessful: Boolean,
    val body: T?,
    val errorBody: String?,
    val headers: List<HttpHeader>? = null
) {
    /**
     * Returns the first header whose name equals "X-Request-ID" exactly; the match is
     * case-sensitive, and the result is null when headers are absent.
     */
    val xRequestId: String?
        get() = headers?.firstOrNull { it.name == "X-Request-ID" }?.value
}

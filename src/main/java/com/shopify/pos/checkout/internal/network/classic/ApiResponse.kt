/*
 * Holds one HTTP call's status, parsed body, lazily read error text and headers.
 */
package com.shopify.pos.checkout.internal.network.classic

class ApiResponse<T>(
    val statusCode: Int,
    val isSuccessful: Boolean,
    val body: T?,
    val errorBody: Lazy<String>,
    val headers: Headers,
)

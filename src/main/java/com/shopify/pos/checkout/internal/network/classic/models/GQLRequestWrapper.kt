/*
 * Serializable wrapper around one query string, which is private yet still written when
 * serialized.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.Serializable

@Serializable
internal data class GQLRequestWrapper (
    private val query: String
)

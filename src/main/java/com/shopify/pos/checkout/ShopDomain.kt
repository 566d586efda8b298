/*
 * Wraps one string as a serializable data class for a shop domain.
 */
package com.shopify.pos.checkout

import kotlinx.serialization.Serializable

@Serializable
data class ShopDomain(
    val value: String,
)

/*
 * Serializable model whose amount is a required string, while id may be absent and defaults to
 * null.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.Serializable

@Serializable
internal data class DiscountAllocation(
    val id: String? = null,
    val amount: String
)

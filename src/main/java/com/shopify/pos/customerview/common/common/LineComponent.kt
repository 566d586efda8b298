/*
 * Holds one line's image, quantity, titles and total as kotlinx-serializable data.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * Decoding accepts input without subtitle, leaving it null; every other field is required.
 */
@Serializable
data class LineComponent(
    val imageUrl: String,
    val quantity: Int,
    val subtitle: String? = null,
    val title: String,
    val totalAmount: String
)

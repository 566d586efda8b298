/*
 * Serializable string key-value pair; decoding fails if either field is missing.
 */
package com.shopify.pos.receipt.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomAttribute(
    val key: String,
    val value: String,
)

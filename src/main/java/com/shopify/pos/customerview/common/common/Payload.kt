/*
 * Serializable pair of a nullable type and its string content; neither field has a default.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

@Serializable
data class Payload(
    val type: PayloadType?,
    val content: String
)

/*
 * Serializable group of user, device and location ids, each a required Long.
 */
package com.shopify.pos.checkout.domain

import kotlinx.serialization.Serializable

@Serializable
data class RetailAttribution(
    val userId: Long,
    val deviceId: Long,
    val locationId: Long
)
